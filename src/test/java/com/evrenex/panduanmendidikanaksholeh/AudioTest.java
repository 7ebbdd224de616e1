/*
 * Follows audio playback across the viewer, the favorites list and MusicPlayBackService. The test
 * builds the service itself from the intent that the viewer starts, then feeds each later start
 * intent to onStartCommand by hand. It checks the play and pause state and the playing mark on
 * favorite rows. The second test sends the song broadcast directly to check which row gets marked.
 */
package com.evrenex.panduanmendidikanaksholeh;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrenex.panduanmendidikanaksholeh.activity.MainActivity;
import com.evrenex.panduanmendidikanaksholeh.activity.ViewContentActivity;
import com.evrenex.panduanmendidikanaksholeh.entity.Content;
import com.evrenex.panduanmendidikanaksholeh.service.MusicPlayBackService;
import com.evrenex.panduanmendidikanaksholeh.util.DatabaseHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

public class AudioTest extends AppTestBase {

    /**
     * A row counts as marked when its tv_playing view is visible.
     */
    private boolean marked(RecyclerView list, String name) {
        return row(list, name).findViewById(R.id.tv_playing).getVisibility() == View.VISIBLE;
    }

    @Test
    public void anAudioItemPlaysPausesAndItsRowIsMarkedUntilItEnds() {
        // Every media source reports a duration of 2000 ms and a preparation delay of 0 ms, so
        // playback ends within the 3 seconds idled later.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The item is favorited during a first app start, so the second start lists it under
        // favorites.
        openItem(startApp(), "Worship", "Kind Words (audio)").findViewById(R.id.bt_favorite).performClick();
        MainActivity activity = startApp();
        RecyclerView favorites = showTab(activity, R.id.bt_tab_favorites, R.id.rv_fav);
        clickRow(favorites, "Kind Words (audio)");
        ViewContentActivity viewer = openNext(activity, ViewContentActivity.class);

        Intent play = lastStartedService();
        // Robolectric does not run started services on its own, so the start intent is replayed
        // into a service built here with startId 1.
        MusicPlayBackService service = Robolectric.buildService(MusicPlayBackService.class, play).create().startCommand(0, 1).get();
        MusicPlayBackService.SimpleBinder binder = (MusicPlayBackService.SimpleBinder) service.onBind(play);
        settle();
        assertSame("PLAY", binder.currentState());
        assertEquals("Kind Words (audio)", binder.currentSong().getName());
        assertEquals(true, marked(favorites, "Kind Words (audio)"));

        Button playPause = viewer.findViewById(R.id.bt_play);
        // While the audio plays, the button offers Pause.
        assertEquals("Pause", playPause.getText().toString());
        playPause.performClick();
        // Each button click starts the service again; the test delivers that intent by hand with a
        // higher startId.
        service.onStartCommand(lastStartedService(), 0, 2);
        assertEquals("PAUSE", binder.currentState());
        assertEquals("Play", playPause.getText().toString());
        playPause.performClick();
        service.onStartCommand(lastStartedService(), 0, 3);

        // Advancing the looper past the 2000 ms duration lets completion fire, which stops
        // playback and clears the row's mark.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("STOP", binder.currentState());
        assertEquals(false, marked(favorites, "Kind Words (audio)"));
    }

    @Test
    public void theSongsIdPicksTheMarkedRowAndMinusOneClearsAll() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        for (String name : new String[]{"First", "Second"}) {
            Content content = new Content();
            // The ids come from the name lengths, so First gets 5 and Second gets 6.
            content.setId(name.length());
            content.setName(name);
            content.setType("mp3");
            db.addFavorite(content);
        }
        RecyclerView favorites = showTab(startApp(), R.id.bt_tab_favorites, R.id.rv_fav);
        Content song = new Content();
        song.setId("Second".length());
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());

        // nextPosition 0 with song id 6 marks only the row whose id matches.
        broadcasts.sendBroadcast(new Intent("broadcast_song").putExtra("nextPosition", 0).putExtra("song", song));
        settle();
        assertEquals(false, marked(favorites, "First"));
        assertEquals(true, marked(favorites, "Second"));

        // nextPosition -1 clears every mark, whatever the song carries.
        broadcasts.sendBroadcast(new Intent("broadcast_song").putExtra("nextPosition", -1).putExtra("song", song));
        settle();
        assertEquals(false, marked(favorites, "Second"));
    }
}
