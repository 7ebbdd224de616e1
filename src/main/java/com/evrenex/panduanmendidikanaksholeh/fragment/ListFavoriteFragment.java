/*
 * Shows the favorite entries loaded from the database in a list and keeps the playing track
 * highlighted. onCreateView loads the rows into allContents, gives them rotating arrow icons,
 * builds the adapter and registers two local broadcast receivers. allContents is the state shared
 * by every receiver and click handler, which read and change it. A song broadcast moves the played
 * flag to the matching id, and a refresh broadcast reloads the rows and rebuilds the adapter. A
 * click opens the viewer activity with the chosen entry and all entries, and onDestroyView
 * unregisters both receivers and closes the database if it is still open.
 */
package com.evrenex.panduanmendidikanaksholeh.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrenex.panduanmendidikanaksholeh.R;
import com.evrenex.panduanmendidikanaksholeh.action.ActionClickItem;
import com.evrenex.panduanmendidikanaksholeh.activity.MainActivity;
import com.evrenex.panduanmendidikanaksholeh.activity.ViewContentActivity;
import com.evrenex.panduanmendidikanaksholeh.adapter.ContentListAdapter;
import com.evrenex.panduanmendidikanaksholeh.config.Constant;
import com.evrenex.panduanmendidikanaksholeh.entity.Content;
import com.evrenex.panduanmendidikanaksholeh.service.MusicPlayBackService;
import com.evrenex.panduanmendidikanaksholeh.util.DatabaseHandler;
import com.evrenex.panduanmendidikanaksholeh.util.FilterAction;

import java.util.ArrayList;

public class ListFavoriteFragment extends Fragment implements FilterAction {

    private RecyclerView rvFav;
    private ContentListAdapter adapter;
    /**
     * Rows from DatabaseHandler.getAllData. Every loop here skips elements that are not Content,
     * so those get no icon, no played flag and no place in the list sent to the viewer.
     */
    private ArrayList<Object> allContents;

    private TextView txt_no;
    private LinearLayout listLayout;
    private DatabaseHandler db;
    private DatabaseHandler.DatabaseManager dbManager;
    private int textlength = 0;

    private int columnWidth;

    private Content songPlayed;

    /**
     * Icons given out in rotation by setResIconContent, whose wrap check assumes exactly four
     * entries.
     */
    private int[] resContentIcon = {R.drawable.arrow1,
            R.drawable.arrow2,
            R.drawable.arrow3,
            R.drawable.arrow4
    };


    /**
     * Binder of the playback service while connected; null before the connection and after a
     * disconnect.
     */
    private MusicPlayBackService.SimpleBinder simpleService = null;

    private ServiceConnection simpleServiceConn = new ServiceConnection(){
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            simpleService = (MusicPlayBackService.SimpleBinder) service;
        }
        @Override
        public void onServiceDisconnected(ComponentName name){
            simpleService = null;
        }
    };

    private LocalBroadcastManager localBroadcastManager;

    private BroadcastReceiver songActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Clears every flag first, so that when no song follows, no row stays highlighted.
            resetSongPlayed();

            // A nextPosition of -1, which is also the result when the extra is absent, means
            // nothing is playing and the highlight is cleared. Any other value reads the song
            // extra, which may still be null.
            int position = intent.getIntExtra("nextPosition", -1);
            if(position!=-1){
                songPlayed = intent.getParcelableExtra("song");
            }else {
                songPlayed = null;
            }

            if(songPlayed!=null){
                processSongPlayed(songPlayed);
            }
            // The adapter is already set here because initReceiver runs after initRecycleView.
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Runs once per onCreateView, and onDestroyView unregisters both receivers, so recreating the
     * view does not stack duplicate registrations. refreshReceiver is set by a field initializer,
     * so it exists here even though it is declared further down.
     */
    private void initReceiver(){
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());

        IntentFilter songIntentFilter = new IntentFilter();
        songIntentFilter.addAction("broadcast_song");

        localBroadcastManager.registerReceiver(songActionReceiver, songIntentFilter);

        IntentFilter refreshFavFilter = new IntentFilter();
        refreshFavFilter.addAction("refresh_list_fav");
        localBroadcastManager.registerReceiver(refreshReceiver, refreshFavFilter);
    }

    private void resetSongPlayed(){
        for(Object obj:allContents){
            if(obj instanceof Content){
                Content item = (Content) obj;
                item.setPlayed(false);
            }
        }
    }

    /**
     * Matches by id rather than by reference, so a song object taken from a broadcast still marks
     * the matching entry held in allContents. Every Content with a different id is cleared.
     */
    private void processSongPlayed(Content song){
        for(Object obj:allContents){
            if(obj instanceof Content){
                Content item = (Content) obj;
                if(item.getId()==song.getId()){
                    item.setPlayed(true);
                }else {
                    item.setPlayed(false);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_favorite, container, false);
        setHasOptionsMenu(true);

        rvFav = v.findViewById(R.id.rv_fav);
        txt_no = v.findViewById(R.id.textView1);
        listLayout = v.findViewById(R.id.linear);

        db = new DatabaseHandler(getActivity());
        dbManager = DatabaseHandler.DatabaseManager.INSTANCE;
        dbManager.init(getActivity());

        allContents = db.getAllData();

        setResIconContent();

        initRecycleView();

        // Registered last because both handlers use adapter and allContents.
        initReceiver();

        return v;
    }

    @Override
    public void setCurrentListContent(ArrayList<Content> contents){

    }

    @Override
    public void doFilter(int typeFilter){

    }

    private void initRecycleView(){
        adapter = new ContentListAdapter(getActivity(), allContents, 2, null,null);
        adapter.setListener(new ContentListAdapter.OnClickListener() {

            @Override
            public void onItemClicked(Content item, final int tempPosition) {
                ((MainActivity)getActivity()).actionClickInterstitial(new ActionClickItem() {
                    @Override
                    public void runClick() {
                        // The adapter position indexes allContents directly, so the entry there
                        // must be a Content or the cast throws.
                        songPlayed = (Content) allContents.get(tempPosition);

                        // Only MP3 entries move the played highlight; other types open without
                        // changing it.
                        if(songPlayed.getType().equals(Constant.CONTENTTYPE_MP3)){
                            processSongPlayed(songPlayed);
                            adapter.notifyDataSetChanged();
                        }

                        Intent i = new Intent(getActivity(), ViewContentActivity.class);

                        i.putExtra(Constant.KEY_CONTENT_TITLE, songPlayed);

                        // The viewer needs a typed list, so only the Content entries are copied
                        // out of the Object list.
                        ArrayList<Content> contents = new ArrayList<>();
                        for(Object o:allContents){
                            if(o instanceof Content){
                                contents.add((Content) o);
                            }
                        }
                        i.putParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT, contents);
                        startActivityForResult(i, 11);
                    }
                });
            }
        });

        // With zero rows the empty-state text shows and the list container is hidden; INVISIBLE
        // still keeps its layout space.
        if (allContents.size() == 0) {
            txt_no.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.INVISIBLE);
        } else {
            txt_no.setVisibility(View.INVISIBLE);
            listLayout.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvFav.setLayoutManager(llm);
        rvFav.setHasFixedSize(true);

        rvFav.setAdapter(adapter);

    }

    /**
     * The counter advances only on Content items and wraps after index 3. The fifth Content sees
     * count 4, resets it to 0 and gets arrow1, so the icons run 1, 2, 3, 4, 1, and so on.
     */
    private void setResIconContent(){
        int count = 0;
        for(Object o:allContents){
            if(o instanceof Content){
                Content item = (Content) o;
                if(count>3){
                    count = 0;
                }
                item.setResIcon(resContentIcon[count]);
                count++;
            }
        }
    }

    /**
     * Refills allContents in place, reapplies the current highlight and the icons, then builds a
     * fresh adapter, which also recomputes the empty-state visibility.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<Object> newContents = db.getAllData();
            allContents.clear();
            allContents.addAll(newContents);

            if(songPlayed!=null){
                processSongPlayed(songPlayed);
            }

            setResIconContent();

            initRecycleView();
        }
    };


    @Override
    public void onDestroyView() {
        localBroadcastManager.unregisterReceiver(songActionReceiver);
        localBroadcastManager.unregisterReceiver(refreshReceiver);
        // The database is reached through the DatabaseManager singleton, and onPause may already
        // have closed it, so it is closed only when still open.
        if(!dbManager.isDatabaseClosed()){
            dbManager.closeDatabase();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closed on every pause.
        if(!dbManager.isDatabaseClosed()){
            dbManager.closeDatabase();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
