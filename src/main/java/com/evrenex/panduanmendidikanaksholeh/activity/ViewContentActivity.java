/*
 * Shows one item and keeps two buttons in step with it. onCreate reads the item and the list it
 * came from, then loads its page into the WebView. When the item is an mp3, it starts
 * MusicPlayBackService at the item's place in the list; it then opens the favourites database.
 * Both buttons end by calling showButtonTexts, which reads playing and the database afresh. The
 * favourite button also broadcasts "refresh_list_fav" so a list that listens can reload.
 */
package com.evrenex.panduanmendidikanaksholeh.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evrenex.panduanmendidikanaksholeh.R;
import com.evrenex.panduanmendidikanaksholeh.config.Constant;
import com.evrenex.panduanmendidikanaksholeh.config.ContentConfig;
import com.evrenex.panduanmendidikanaksholeh.entity.Content;
import com.evrenex.panduanmendidikanaksholeh.service.MusicPlayBackService;
import com.evrenex.panduanmendidikanaksholeh.util.DatabaseHandler;

import java.util.ArrayList;

/**
 * Shows one item's page; an mp3 item is also played, with a play/pause button. The favourite
 * button adds or removes the item.
 */
public class ViewContentActivity extends Activity {

    private Content content;
    private DatabaseHandler db;
    private Button btPlay, btFavorite;
    /**
     * Kept only here: true once playback is started and flipped on each press. The service's own
     * state is never read back.
     */
    private boolean playing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewcontent);

        // Without this extra, content is null and getName throws.
        content = getIntent().getParcelableExtra(Constant.KEY_CONTENT_TITLE);
        setTitle(content.getName());

        // The content list sends an ArrayList<Object> as a Serializable, the others an
        // ArrayList<Content> as Parcelables: both read back as an ArrayList.
        ArrayList<Content> listContents = new ArrayList<>();
        // Anything that is not a Content, such as an ad row, is skipped. A missing list extra
        // makes this loop throw.
        for (Object item : (ArrayList<?>) getIntent().getSerializableExtra(Constant.KEY_LIST_ALLCONTENT)) {
            if (item instanceof Content) {
                listContents.add((Content) item);
            }
        }

        String path = content.getPath();
        // A null path leaves the WebView blank.
        if (path != null) {
            // A relative path gets the asset root or the hosting URL in front, chosen by
            // ContentConfig.HTML_TYPE. For example, "a.html" becomes Constant.PATH_ASSET +
            // "a.html" in offline mode.
            if (!path.startsWith("http")) {
                path = (ContentConfig.HTML_TYPE == ContentConfig.HTML_OFFLINE ? Constant.PATH_ASSET : ContentConfig.HTML_URL_HOSTING) + path;
            }
            ((WebView) findViewById(R.id.webview)).loadUrl(path);
        }

        btPlay = findViewById(R.id.bt_play);
        // Only mp3 items start playback and show the play button; the button's text is still set
        // for other items.
        if (Constant.CONTENTTYPE_MP3.equals(content.getType())) {
            int position = 0;
            // Matching is by id and the last match wins. With no match, position stays 0, and the
            // service then plays the first mp3 at or after 0.
            for (int i = 0; i < listContents.size(); i++) {
                if (listContents.get(i).getId() == content.getId()) {
                    position = i;
                }
            }
            Intent playSong = new Intent(this, MusicPlayBackService.class);
            playSong.putParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT, listContents);
            playSong.putExtra(MusicPlayBackService.EXTRA_POSITION, position);
            startService(playSong);
            playing = true;
            btPlay.setVisibility(View.VISIBLE);
            btPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle intent carries no list, so the service pauses or resumes what it
                    // holds, and ignores the press when it has no player.
                    startService(new Intent(ViewContentActivity.this, MusicPlayBackService.class)
                            .setAction(MusicPlayBackService.ACTION_TOGGLE));
                    playing = !playing;
                    showButtonTexts();
                }
            });
        }

        db = new DatabaseHandler(this);
        btFavorite = findViewById(R.id.bt_favorite);
        btFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (db.isFavorite(content.getId())) {
                    db.removeFavorite(content.getId());
                } else {
                    db.addFavorite(content);
                }
                // Sent after every change; nothing here waits for a receiver.
                LocalBroadcastManager.getInstance(ViewContentActivity.this).sendBroadcast(new Intent("refresh_list_fav"));
                showButtonTexts();
            }
        });
        showButtonTexts();
    }

    private void showButtonTexts() {
        // Both texts are set even when btPlay is hidden, so one method serves every item.
        btPlay.setText(playing ? R.string.pause : R.string.play);
        btFavorite.setText(db.isFavorite(content.getId()) ? R.string.favorite_remove : R.string.favorite_add);
    }

    @Override
    protected void onDestroy() {
        // Closes the helper's connection; a new DatabaseHandler opens again when it is next asked.
        db.close();
        super.onDestroy();
    }
}
