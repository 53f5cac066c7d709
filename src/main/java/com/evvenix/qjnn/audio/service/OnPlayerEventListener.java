/*
 * Callbacks through which AudioPlayer pushes track, play-state, position and buffering changes to
 * screens. AudioPlayFragment and ControlPanel implement it and register through
 * addOnPlayEventListener.
 */
package com.evvenix.qjnn.audio.service;

import com.evvenix.qjnn.bean.Music;

/**
 * What the player tells its screens. Every call comes on the main thread.
 */
public interface OnPlayerEventListener {

    /**
     * The current track changed; null when nothing is current any more.
     */
    void onChange(Music music);

    void onPlayerStart();

    void onPlayerPause();

    /**
     * The playing position in milliseconds, a few times a second while playing.
     */
    void onPublish(int progress);

    /**
     * Percent of the track buffered, 0 to 100; both screens scale it against their bar's
     * millisecond maximum.
     */
    void onBufferingUpdate(int percent);

    /**
     * Preparing a track took too long (slow network); the player gave it up.
     */
    void onTimeout();
}
