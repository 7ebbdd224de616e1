/*
 * A started service that owns one MediaPlayer and a list of songs. onStartCommand either takes a
 * new list and position and calls play, or pauses or resumes the current player. play skips ahead
 * to the next mp3 item, and onCompletion calls play on the following index, so the list plays
 * through to its end and then stops. Bound clients read state and position through SimpleBinder,
 * and every start or stop is broadcast locally.
 */
package com.evrenex.panduanmendidikanaksholeh.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evrenex.panduanmendidikanaksholeh.config.Constant;
import com.evrenex.panduanmendidikanaksholeh.entity.Content;

import java.util.ArrayList;

/**
 * Plays the mp3 items of a list, one after another. Each start is told by the local broadcast
 * "broadcast_song" with the song and its position; "nextPosition" -1 tells that nothing plays.
 */
public class MusicPlayBackService extends Service implements MediaPlayer.OnCompletionListener {

    public static final String PLAY = "PLAY";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";

    /**
     * Start with the list under Constant.KEY_LIST_ALLCONTENT and EXTRA_POSITION to play that item;
     * start with ACTION_TOGGLE to pause or resume.
     */
    public static final String EXTRA_POSITION = "position";
    public static final String ACTION_TOGGLE = "toggle";

    /**
     * Null whenever nothing is loaded; releasePlayer sets it back to null after each release.
     */
    private MediaPlayer mediaPlayer;
    private ArrayList<Content> songs = new ArrayList<>();
    /**
     * -1 means nothing plays; otherwise it indexes songs and points at an mp3 item.
     */
    private int position = -1;
    private String state = STOP;

    /**
     * Reads the service's fields directly, with no locking. onBind hands out a new binder per
     * bind, but all of them read the same fields.
     */
    public class SimpleBinder extends Binder {
        public String currentState() {
            return state;
        }

        public Content currentSong() {
            return position == -1 ? null : songs.get(position);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new SimpleBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A list intent wins even if it also carries an action. For example, position 3 in a list
        // of 5 plays item 3, or the next mp3 after it.
        if (intent != null && intent.hasExtra(Constant.KEY_LIST_ALLCONTENT)) {
            // The new list replaces the old one, and play releases the old player.
            songs = intent.getParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT);
            play(intent.getIntExtra(EXTRA_POSITION, 0));
        } else if (intent != null && ACTION_TOGGLE.equals(intent.getAction()) && mediaPlayer != null) {
            // Comparing by identity works because state is only ever assigned these three
            // constants.
            if (state == PLAY) {
                mediaPlayer.pause();
                state = PAUSE;
            } else {
                mediaPlayer.start();
                state = PLAY;
            }
        }
        // START_NOT_STICKY: if the process is killed, the service is not restarted with a null
        // intent.
        return START_NOT_STICKY;
    }

    /**
     * Plays the first mp3 item at or after from; when there is none, or it cannot be played,
     * playing stops.
     */
    private void play(int from) {
        // Released first, so at most one MediaPlayer exists at a time.
        releasePlayer();
        position = from;
        // Skips non-mp3 items. For example, from 1 in [mp3, html, mp3] stops at 2.
        while (position < songs.size() && !Constant.CONTENTTYPE_MP3.equals(songs.get(position).getType())) {
            position++;
        }
        // Also covers a start beyond the end, since onCompletion passes position + 1 after the
        // last song.
        if (position >= songs.size()) {
            stopPlaying();
            return;
        }
        Content song = songs.get(position);
        try {
            mediaPlayer = new MediaPlayer();
            // A path starting with http is streamed; any other path is opened from the app's
            // assets.
            if (song.getPathMp3().startsWith("http")) {
                mediaPlayer.setDataSource(song.getPathMp3());
            } else {
                AssetFileDescriptor afd = getAssets().openFd(song.getPathMp3());
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            }
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            stopPlaying();
            return;
        }
        state = PLAY;
        sendSongBroadcast(position, song);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Moves on from the finished song; play then skips to the next mp3 or stops.
        play(position + 1);
    }

    private void stopPlaying() {
        releasePlayer();
        position = -1;
        state = STOP;
        // The stop broadcast carries -1 and a null song.
        sendSongBroadcast(-1, null);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void sendSongBroadcast(int nextPosition, Content song) {
        Intent intent = new Intent("broadcast_song");
        intent.putExtra("nextPosition", nextPosition);
        intent.putExtra("song", song);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }
}
