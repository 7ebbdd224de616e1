/*
 * Shows the app's content list in a RecyclerView, loaded on a background task from a JSON asset
 * and shown either item by item or as one row per category. Loaded Content items go into the
 * ContentDataset singleton, and an ad-free copy is kept for the viewer screen while native ad
 * views may be spliced into the shown list. It starts and binds the music playback service and
 * listens for local "broadcast_song" broadcasts so the row of the playing mp3 is flagged. Row taps
 * pass through the activity's interstitial hook before opening the content viewer or a category
 * sub-list, and onDestroy undoes the receiver registration and service binding made in
 * onCreateView.
 */
package com.evrenex.panduanmendidikanaksholeh.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.evrenex.panduanmendidikanaksholeh.R;
import com.evrenex.panduanmendidikanaksholeh.action.ActionClickItem;
import com.evrenex.panduanmendidikanaksholeh.activity.MainActivity;
import com.evrenex.panduanmendidikanaksholeh.activity.SubListContentActivity;
import com.evrenex.panduanmendidikanaksholeh.activity.ViewContentActivity;
import com.evrenex.panduanmendidikanaksholeh.adapter.ContentListAdapter;
import com.evrenex.panduanmendidikanaksholeh.ads.AdsAssistants;
import com.evrenex.panduanmendidikanaksholeh.ads.AdsObj;
import com.evrenex.panduanmendidikanaksholeh.config.Constant;
import com.evrenex.panduanmendidikanaksholeh.config.ContentConfig;
import com.evrenex.panduanmendidikanaksholeh.entity.Category;
import com.evrenex.panduanmendidikanaksholeh.entity.Content;
import com.evrenex.panduanmendidikanaksholeh.service.MusicPlayBackService;
import com.evrenex.panduanmendidikanaksholeh.util.AlertDialogManager;
import com.evrenex.panduanmendidikanaksholeh.util.ContentDataset;
import com.evrenex.panduanmendidikanaksholeh.util.FilterAction;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListContentFragment extends Fragment implements FilterAction {

    private RecyclerView rvContent;
    private SwipeRefreshLayout swipeContainer;
    private ContentListAdapter objAdapter;
    /**
     * Shared cursor into the two four-entry icon arrays, used by the JSON load, the asset scan and
     * the category rows; each user wraps it to 0 once it passes 3, so icons repeat every four
     * rows.
     */
    private int resIdPosition;
    private int[] resContentIcon = {R.drawable.arrow1, R.drawable.arrow2, R.drawable.arrow3, R.drawable.arrow4};
    private int[] resCategoryIcon = {R.drawable.menu1, R.drawable.menu2, R.drawable.menu3, R.drawable.menu4};

    private AlertDialogManager alert = new AlertDialogManager();
    private MainActivity mainActivity;
    /**
     * listContents is what the adapter shows and may hold NativeAdView objects as well as Content;
     * listContentsNoAds is a copy taken before ads or category rows replace anything, so it only
     * ever holds the loaded Content items.
     */
    private ArrayList<Object> listContents, listContentsNoAds;
    private int columnWidth;
    /**
     * Set from outside through doFilter; only the MODE_FILTER_ANYQUERY value changes tap handling,
     * sending taps straight to the viewer even when several categories exist.
     */
    private int modeFilter;
    private AdsAssistants adsAssistants;
    private AdsObj adsObj;

    /**
     * Starting the service before binding keeps it running independently of this fragment, so the
     * later binding with flags 0 attaches to an already running instance.
     */
    private void startService() {
        Intent startService = new Intent(mainActivity, MusicPlayBackService.class);
        mainActivity.startService(startService);
        mainActivity.bindService(startService, simpleServiceConn, 0);
    }

    @Override
    public void setCurrentListContent(ArrayList<Content> listContent) {
    }

    /**
     * Null until the connection callback fires, so any read of it, as in setAdapterToListview,
     * must allow for the service not being bound yet.
     */
    private MusicPlayBackService.SimpleBinder simpleService = null;
    private ServiceConnection simpleServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            simpleService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            simpleService = (MusicPlayBackService.SimpleBinder) service;
        }
    };

    private Content songPlayed;
    /**
     * Receives the playback broadcasts registered in initReceiver and moves the "played" flag to
     * the row of the song now playing.
     */
    private BroadcastReceiver songActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetSongPlayed();

            // A nextPosition of -1, including a missing extra, means nothing is playing, so all
            // rows stay unflagged after the reset above.
            int nextPosition = intent.getIntExtra("nextPosition", -1);
            if (nextPosition != -1) {
                songPlayed = intent.getParcelableExtra("song");
            } else {
                songPlayed = null;
            }

            if(songPlayed != null){
                processSongPlayed(songPlayed);
            }
            // Rebinds every row because both the old and the new played row may have changed.
            objAdapter.notifyDataSetChanged();
        }
    };

    private void resetSongPlayed(){
        for(Object object: listContents){
            if(object instanceof Content){
                ((Content) object).setPlayed(false);
            }
        }
    }

    /**
     * Matches by id, which LoadContentTask numbers from 1 in file order; category rows built in
     * setAdapterToListview get no id, so they are matched only by whatever id Content defaults to.
     */
    private void processSongPlayed(Content songPlayed){
        for(Object object: listContents){
            if(object instanceof Content){
                Content item = (Content) object;
                if (item.getId() == songPlayed.getId()) {
                    item.setPlayed(true);
                } else {
                    item.setPlayed(false);
                }
            }
        }
    }

    private LocalBroadcastManager localBroadcastManager;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_listcontent, container, false);

        // Lets this fragment add entries to the activity's options menu.
        setHasOptionsMenu(true);

        // Assumes the host is MainActivity, since the ads helpers and the interstitial hook are
        // read from it.
        mainActivity = (MainActivity) getActivity();
        adsAssistants = mainActivity.adsAssistants;
        adsObj = mainActivity.adsObj;

        //SwipeRefreshLayout
        swipeContainer = rootView.findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh clears the list and reloads the whole JSON asset.
                fetchData();
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        rvContent = rootView.findViewById(R.id.rv_content);

        listContents = new ArrayList<>();
        initRecycleView();

        listContents = new ArrayList<>();

        //Start service musik
        startService();

        //load content list from the asset json file
        fetchData();

        // Registered last; onDestroy unregisters it, so the two must stay paired.
        initReceiver();

        return rootView;
    }

    /**
     * Builds a fresh adapter around the current listContents object; setAdapterToListview calls it
     * again after loading so the adapter sees the filled list with any ads.
     */
    private void initRecycleView(){
        /**
         * Set Adapter
         */
        objAdapter = new ContentListAdapter(getActivity(), listContents, 1, mainActivity.adsAssistants, mainActivity.adsObj);
        objAdapter.setListener(new ContentListAdapter.OnClickListener() {
            @Override
            public void onItemClicked(Content content, int positionTemp) {
                //add interstitial action
                mainActivity.actionClickInterstitial(new ActionClickItem() {
                    @Override
                    public void runClick() {
                        // With a single category the rows are real Content items, so the tap opens
                        // the viewer at that position.
                        if (ContentDataset.getInstance().getListCategories().size() == 1) {
                            showViewContentActivity(positionTemp);
                        } else {

                            if (modeFilter == Constant.MODE_FILTER_ANYQUERY) {
                                showViewContentActivity(positionTemp);
                            } else {
                                // In category mode each row is a placeholder Content whose name is
                                // the category name, which the sub-list screen uses to pick its
                                // items.
                                String categoryNameSelected = ((Content) listContents.get(positionTemp)).getName();

                                Intent subListContent = new Intent(getActivity(), SubListContentActivity.class);
                                subListContent.putExtra(Constant.KEY_TITLE_CATEGORY, categoryNameSelected);
                                startActivityForResult(subListContent, 11);

                            }
                        }
                    }
                });
            }
        });

        //Set Layout Manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvContent.setLayoutManager(layoutManager);
        rvContent.setHasFixedSize(true);
        rvContent.setAdapter(objAdapter);
    }

    private void initReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mainActivity);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_song");
        localBroadcastManager.registerReceiver(songActionReceiver, intentFilter);
    }

    /**
     * For an mp3 item the row is flagged as played at once, before any broadcast from the service
     * arrives, and the viewer then receives the full ad-free list plus the chosen item.
     */
    private void showViewContentActivity(int position) {
        Content selectedContent = (Content) listContents.get(position);
        if (selectedContent.getType().equals(Constant.CONTENTTYPE_MP3)) {
            songPlayed = selectedContent;
            processSongPlayed(selectedContent);
            objAdapter.notifyDataSetChanged();
        }

        Intent viewContent = new Intent(getActivity(), ViewContentActivity.class);
        viewContent.putExtra(Constant.KEY_LIST_ALLCONTENT, listContentsNoAds);
        viewContent.putExtra(Constant.KEY_CONTENT_TITLE, selectedContent);
        startActivityForResult(viewContent, 11);
    }

    /**
     * Empties the shown list so old rows vanish while the reload runs.
     */
    private void refreshList(){
        listContents.clear();
        objAdapter.notifyDataSetChanged();
    }

    /**
     * The spinner is stopped at once because LoadContentTask shows its own non-cancelable progress
     * dialog while it runs.
     */
    private void fetchData() {
        refreshList();
        // The URL passed here is ignored by doInBackground, which always reads
        // ContentConfig.FILE_JSON_NAME from the assets.
        new LoadContentTask().execute(ContentConfig.HTML_URL_ONLINE);

        //jangan lupa ini buat stop refreshingnya
        swipeContainer.setRefreshing(false);
    }

    /**
     * Runs after each successful load: restores the played flag, swaps in category rows when there
     * is more than one category, inserts ads, then rebuilds the adapter.
     */
    public void setAdapterToListview() {
        if (songPlayed == null) {
            // Only when no song is known locally is the bound service asked, and only its song in
            // the "PLAY" state is adopted.
            if (simpleService != null && simpleService.currentState() == "PLAY") {
                songPlayed = simpleService.currentSong();
            }
        }
        if (songPlayed != null) {
            processSongPlayed(songPlayed);
        }

        List<Category> listCategory = ContentDataset.getInstance().getListCategories();
        // With two or more categories the list is replaced by one placeholder row per category;
        // the loaded Content items remain in ContentDataset and listContentsNoAds.
        if (listCategory.size() > 1) {
            ArrayList<Object> listCategoryContent = new ArrayList<>();

            // Reset so category icons always start at menu1; for five categories the cursor gives
            // menu1, menu2, menu3, menu4, menu1.
            resIdPosition = 0;//reset posistion
            for (int i = 0; i < listCategory.size(); i++) {
                if (resIdPosition > 3) {
                    resIdPosition = 0;
                }

                Category category = listCategory.get(i);
                Content content = new Content();
                //set content viewnya disini
                content.setName(category.getName());
                content.setPath("");
                content.setCategory(getString(R.string.app_name));
                content.setResIcon(resCategoryIcon[resIdPosition]);
                if(category.getImageName() != null){
                    content.setContentImage(category.getImageName());
                }
                resIdPosition++;

                listCategoryContent.add(content);
            }
            listContents.clear();
            listContents.addAll(listCategoryContent);
        }

        /** Insert native ad views into the list */
        if (adsAssistants.isShowNativeAds() && listContents.size() > adsObj.getMAX_ITEM_SHOW_LISTNATIVE()) {
            // The bound is re-read each pass while the list grows; with ITEM_PER_AD 5 and 12 rows,
            // ads go in at 5 (size 13) and 10 (size 14), and i = 15 ends the loop.
            for (int i = 0; i <= listContents.size(); i += adsObj.getITEM_PER_AD()) {
                if (i > 0) {//so ad wont come in first list
                    final NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.listcontent_item_adnative, null);
                    listContents.add(i, adView);//Ditambahkan Native ads pada dataset
                }
            }

            // The bottom banner is hidden whenever native ads are placed in the list.
            mainActivity.hideAdsBottom();
            adsAssistants.setUpAndLoadNativeExpressAds(getActivity(), rvContent, listContents);
        }

        initRecycleView();

    }

    public void showToast(String message) {
        Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Metode listAssets untuk mengakses semua file html yang ada di folder Assets,
     * kemudian menambahkannya ke daftar konten
     */
    private boolean listAssetFiles(String path) {
        String[] list;
        try {
            list = getActivity().getAssets().list(path);

            // AssetManager.list returns no entries for a plain file, so an empty result is treated
            // as a file.
            if (list.length > 0) {
                // This is a folder
                for (String file : list) {
                    if (!listAssetFiles(path + "/" + file)) {
                        return false;
                    }
                }
            } else {
                // This is a file
                if (path.contains(".html")) {
                    if (resIdPosition > 3) {
                        resIdPosition = 0;
                    }
                    Content content = new Content();
                    content.setPath(path);
                    // The row name is the path with slashes and ".html" removed, so
                    // "docs/intro.html" becomes "docsintro".
                    content.setName(path.replace("/", "").replace(".html", ""));//replace path file
                    content.setResIcon(resContentIcon[resIdPosition]);
                    content.setCategory(getString(R.string.app_name));
                    resIdPosition++;

                    listContents.add(content);
                }
            }

        } catch (IOException e) {
            return false;
        }

        return true;
    }

    /**
     * Reads the JSON asset off the main thread and parses it on the main thread in onPostExecute,
     * where it touches views and the fragment's lists.
     */
    private class LoadContentTask extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String json = null;
            try {
                //for internal access asset json file
                InputStream is = getActivity().getAssets().open(ContentConfig.FILE_JSON_NAME);

                // Treats available() as the full file length and reads the asset into one buffer
                // sized by it.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
                // A null result makes onPostExecute show the connection error toast and dialog
                // instead of parsing.
                return null;
            }
            return json;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // Local list that shadows the fragment's field; the fragment list is replaced from it
            // only after parsing.
            ArrayList<Content> listContents = new ArrayList<>();
            int contentId = 1;

            if (result != null && result.length() != 0) {
                try {
                    JSONObject jsonObj = new JSONObject(result);

                    // Getting JSON Array node
                    JSONArray contents = jsonObj.getJSONArray(Constant.JSONARRAY_NAME);
                    for (int i = 0; i < contents.length(); i++) {
                        // resIdPosition is not reset here, so icons continue from wherever the
                        // previous load or scan left the cursor.
                        if (resIdPosition > 3) {
                            resIdPosition = 0;
                        }

                        JSONObject contentCollection = contents.getJSONObject(i);
                        String contentName = contentCollection.getString(Constant.JSONARRAY_CONTENTNAME);
                        // Path and template are optional keys and stay null when absent; name and
                        // category are required, and a missing one throws JSONException.
                        String contentPath = contentCollection.has(Constant.JSONARRAY_CONTENTPATH) ?
                                contentCollection.getString(Constant.JSONARRAY_CONTENTPATH) : null;
                        String contentCategory = contentCollection.getString(Constant.JSONARRAY_CONTENTCATEGORY);
                        String contentTemplate = contentCollection.has(Constant.JSONARRAY_CONTENTTEMPLATE) ?
                                contentCollection.getString(Constant.JSONARRAY_CONTENTTEMPLATE) : null;
                        String contentCategoryImage = null, contentImage = null;
                        String contentType = Constant.CONTENTTYPE_ARTICLE;
                        String contentPathMp3 = "";

                        if (!contentCollection.isNull(Constant.JSONARRAY_CONTENTCATEGORY_IMG)) {
                            contentCategoryImage = contentCollection
                                    .getString(Constant.JSONARRAY_CONTENTCATEGORY_IMG);
                            // Values not starting with "http" are treated as asset file names and
                            // prefixed with Constant.PATH_ASSET.
                            if(contentCategoryImage != null && !contentCategoryImage.startsWith("http")) {
                                contentCategoryImage = Constant.PATH_ASSET + contentCategoryImage;
                            }
                        }

                        if (!contentCollection.isNull(Constant.JSONARRAY_CONTENTTYPE)) {
                            contentType = contentCollection
                                    .getString(Constant.JSONARRAY_CONTENTTYPE);
                            // When a type is given the mp3 path key must also be present,
                            // otherwise getString throws and parsing stops at this item.
                            contentPathMp3 = contentCollection.getString(Constant.JSONARRAY_CONTENTPATHMP3);
                        }

                        if (!contentCollection.isNull(Constant.JSONARRAY_CONTENTIMAGE)) {
                            contentImage = contentCollection
                                    .getString(Constant.JSONARRAY_CONTENTIMAGE);
                            if(!contentImage.startsWith("http") && contentImage != null){
                                contentImage = Constant.PATH_ASSET + contentImage;
                            }
                        }

                        Content content = new Content();
                        content.setId(contentId++);
                        content.setName(contentName);
                        content.setPath(contentPath);
                        content.setCategory(contentCategory);
                        content.setResIcon(resContentIcon[resIdPosition]);
                        content.setType(contentType);
                        content.setPathMp3(contentPathMp3);
                        content.setContentImage(contentImage);
                        content.setCategoryImage(contentCategoryImage);
                        content.setContentTemplate(contentTemplate);

                        resIdPosition++;

                        // Every item reports its category and category image to ContentDataset,
                        // which is where the category list checked by setAdapterToListview and the
                        // tap handler comes from.
                        ContentDataset.getInstance().addCategoryList(content.getCategory(), content.getCategoryImage());
                        listContents.add(content);
                    }

                } catch (final JSONException e) {
                    // On a parse error the items read before the failure are kept and still shown
                    // below.
                    e.printStackTrace();
                }

                // The ad-free copy is taken before setAdapterToListview inserts ads or category
                // rows.
                listContentsNoAds = new ArrayList<>();
                ContentDataset.getInstance().insertAllContent(listContents);
                ListContentFragment.this.listContents.clear();
                ListContentFragment.this.listContents.addAll(listContents);
                listContentsNoAds.addAll(ListContentFragment.this.listContents);
                setAdapterToListview();
            } else {
                showToast("Server Connection Error");
                alert.showAlertDialog(getActivity(), "Server Connection Error",
                        "May Server Under Maintaines Or Low Network", false);
            }
        }
    }


    @Override
    public void doFilter(int typeFilter) {
        this.modeFilter = typeFilter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These pair with the registration and the binding made in onCreateView.
        localBroadcastManager.unregisterReceiver(songActionReceiver);
        mainActivity.unbindService(simpleServiceConn);
    }
}
