/*
 * Runs a state machine: idle, preparing, playing and paused. play resets MediaPlayer, prepares the
 * track asynchronously and arms a timeout; the prepared callback starts playback only if the state
 * is still preparing. While a track plays, a handler loop publishes the position every 300 ms. A
 * finished track advances to the next, wrapping around the queue, and an error or timeout returns
 * the player to idle.
 */
package com.evvenix.qjnn.audio.service;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.evvenix.qjnn.bean.Music;
import com.evvenix.qjnn.log.RsLoggerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one audio player: a queue of episodes played through Android's MediaPlayer. Screens
 * reach it through get() and hear of it as OnPlayerEventListeners; all calls belong on the main
 * thread.
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    /**
     * state records what this class last asked of MediaPlayer, and every public control checks it
     * before touching the player.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final long TIME_UPDATE = 300L;
    /**
     * A track still preparing after this long is given up as a slow network.
     */
    private static final long PREPARE_TIMEOUT = 15000L;

    private static AudioPlayer instance;

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * A main-looper handler, so the progress and timeout runnables always run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Music> musicList = new ArrayList<>();
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    /**
     * An index into musicList, or -1 when no track is current.
     */
    private int playPosition = -1;
    private int state = STATE_IDLE;

    public static synchronized AudioPlayer get() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    private AudioPlayer() {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The prepared callback cancels the timeout. It starts playback only if the state is still
        // preparing, so a track that was stopped in the meantime stays silent.
        mediaPlayer.setOnPreparedListener(mp -> {
            handler.removeCallbacks(mTimeoutRunnable);
            if (isPreparing()) {
                startPlayer();
            }
        });
        // On completion the next track plays. After the last it wraps to the first, and a
        // single-track queue repeats.
        mediaPlayer.setOnCompletionListener(mp -> next());
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            for (OnPlayerEventListener listener : copyListeners()) {
                listener.onBufferingUpdate(percent);
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener and skip to the next track.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            RsLoggerManager.getLogger().e(TAG, "play error " + what + "/" + extra);
            stopPlayer();
            return true;
        });
    }

    public void addOnPlayEventListener(OnPlayerEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPlayEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * The live queue: adapters keep this list and redraw after delete.
     */
    public List<Music> getMusicList() {
        return musicList;
    }

    /**
     * Puts the track in the queue, or refreshes the queued one with the same id, and plays it.
     */
    public void addAndPlay(Music music) {
        // Matches by the same object or by an equal non-null id on the queued entry. An entry
        // without an id only matches itself.
        int position = indexOf(music);
        if (position < 0) {
            musicList.add(music);
            position = musicList.size() - 1;
        } else {
            musicList.set(position, music);
        }
        // Calling this with the track already playing restarts it from the beginning.
        play(position);
    }

    public void play(int position) {
        if (musicList.isEmpty()) {
            return;
        }
        // Any out-of-range position falls back to the first track. For example, playPause with
        // nothing current calls play(-1) and starts index 0.
        if (position < 0 || position >= musicList.size()) {
            position = 0;
        }
        playPosition = position;
        Music music = musicList.get(position);
        // The old track's progress loop and timeout are cancelled before reset, so neither acts on
        // the new track.
        handler.removeCallbacks(mPublishRunnable);
        handler.removeCallbacks(mTimeoutRunnable);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(music.getPath());
            mediaPlayer.prepareAsync();
            // The state becomes preparing only after prepareAsync is accepted. If setDataSource
            // throws, the state stays idle.
            state = STATE_PREPARING;
            handler.postDelayed(mTimeoutRunnable, PREPARE_TIMEOUT);
        } catch (Exception e) {
            RsLoggerManager.getLogger().e(TAG, "cannot play " + music.getPath(), e);
            state = STATE_IDLE;
        }
        // Listeners get onChange even when preparation failed, so the screen still shows the
        // chosen track.
        for (OnPlayerEventListener listener : copyListeners()) {
            listener.onChange(music);
        }
    }

    /**
     * Removes a queue entry. Removing the current track stops playback and leaves nothing current.
     */
    public void delete(int position) {
        if (position < 0 || position >= musicList.size()) {
            return;
        }
        musicList.remove(position);
        // Keeps playPosition on the same track. For example, when playing index 3, deleting index
        // 1 moves it to 2; deleting a later entry leaves it unchanged.
        if (position < playPosition) {
            playPosition--;
        } else if (position == playPosition) {
            stopPlayer();
            playPosition = -1;
            for (OnPlayerEventListener listener : copyListeners()) {
                listener.onChange(null);
            }
        }
    }

    /**
     * The play button: pauses a playing track, resumes a paused one, starts the current one when
     * idle, and gives up one that is still preparing.
     */
    public void playPause() {
        if (isPreparing()) {
            stopPlayer();
        } else if (isPlaying()) {
            pausePlayer();
        } else if (isPausing()) {
            startPlayer();
        } else {
            // Reached only when idle. With playPosition -1 this starts the first track.
            play(playPosition);
        }
    }

    public void startPlayer() {
        // Playback can start only from preparing or paused. Any other state is ignored.
        if (!isPreparing() && !isPausing()) {
            return;
        }
        mediaPlayer.start();
        state = STATE_PLAYING;
        // Publishes the position immediately, then every TIME_UPDATE ms through the runnable.
        handler.post(mPublishRunnable);
        for (OnPlayerEventListener listener : copyListeners()) {
            listener.onPlayerStart();
        }
    }

    public void pausePlayer() {
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        state = STATE_PAUSE;
        // Stopping the loop keeps the last published position on screen while paused.
        handler.removeCallbacks(mPublishRunnable);
        for (OnPlayerEventListener listener : copyListeners()) {
            listener.onPlayerPause();
        }
    }

    public void stopPlayer() {
        if (isIdle()) {
            return;
        }
        handler.removeCallbacks(mPublishRunnable);
        handler.removeCallbacks(mTimeoutRunnable);
        // Reset puts MediaPlayer back to its idle state, ready for a new data source. Listeners
        // hear onPlayerPause, since there is no separate stop event.
        mediaPlayer.reset();
        state = STATE_IDLE;
        for (OnPlayerEventListener listener : copyListeners()) {
            listener.onPlayerPause();
        }
    }

    public void next() {
        if (!musicList.isEmpty()) {
            // With 4 tracks, index 3 goes to 0, and -1 also goes to 0.
            play((playPosition + 1) % musicList.size());
        }
    }

    public void prev() {
        if (!musicList.isEmpty()) {
            // Adding the size keeps the operand non-negative. With 4 tracks, 0 goes to 3 and -1
            // goes to 2.
            play((playPosition - 1 + musicList.size()) % musicList.size());
        }
    }

    /**
     * Moves a playing or paused track to the given millisecond.
     */
    public void seekTo(int msec) {
        if (isPlaying() || isPausing()) {
            // Listeners get the new position at once instead of waiting for the next tick.
            mediaPlayer.seekTo(msec);
            for (OnPlayerEventListener listener : copyListeners()) {
                listener.onPublish(msec);
            }
        }
    }

    /**
     * The current track, or null.
     */
    public Music getPlayMusic() {
        // Checked against the current size, since delete can shrink the list.
        if (playPosition < 0 || playPosition >= musicList.size()) {
            return null;
        }
        return musicList.get(playPosition);
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * The playing position in milliseconds; 0 when nothing is playing or paused.
     */
    public int getAudioPosition() {
        // MediaPlayer is only asked once a track is prepared, that is, while it is playing or
        // paused.
        return isPlaying() || isPausing() ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * The current track's length in milliseconds; 0 until it is prepared.
     */
    public int getDuration() {
        return isPlaying() || isPausing() ? mediaPlayer.getDuration() : 0;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    private int indexOf(Music music) {
        for (int i = 0; i < musicList.size(); i++) {
            Music queued = musicList.get(i);
            if (queued == music || (queued.getId() != null && queued.getId().equals(music.getId()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Listeners may remove themselves while being told, so they are told from a copy.
     */
    private List<OnPlayerEventListener> copyListeners() {
        return new ArrayList<>(listeners);
    }

    private final Runnable mPublishRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop ends itself once the state is no longer playing. Otherwise it reposts every
            // 300 ms.
            if (isPlaying()) {
                for (OnPlayerEventListener listener : copyListeners()) {
                    listener.onPublish(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, TIME_UPDATE);
            }
        }
    };

    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // A track prepared in time has already cancelled this runnable. One still preparing
            // after 15 s is stopped, then listeners get onTimeout.
            if (isPreparing()) {
                stopPlayer();
                for (OnPlayerEventListener listener : copyListeners()) {
                    listener.onTimeout();
                }
            }
        }
    };
}
