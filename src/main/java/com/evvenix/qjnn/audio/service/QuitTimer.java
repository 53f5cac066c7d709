/*
 * Counts a sleep timer down on the main thread with a Runnable that posts itself again each
 * second, then stops or pauses the shared AudioPlayer when the count runs out. start always
 * cancels the running count first, so only one countdown exists at a time. timerRemain is the
 * shared state, read through getTimerRemain and reported to the single listener on every tick.
 */
package com.evvenix.qjnn.audio.service;

import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;

/**
 * The sleep timer: after the chosen time it pauses the player (or gives up a track still
 * preparing). The listener (at most one, the screen that shows the time left) hears the remaining
 * milliseconds every second and 0 at the end.
 */
public class QuitTimer {

    private static QuitTimer instance;

    /**
     * Bound to the main looper, so the countdown and the listener calls run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimerListener listener;
    private long timerRemain;

    public interface OnTimerListener {
        void onTimer(long remain);
    }

    public static synchronized QuitTimer get() {
        if (instance == null) {
            instance = new QuitTimer();
        }
        return instance;
    }

    /**
     * Null clears the listener.
     */
    public void setOnTimerListener(OnTimerListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the timer anew; 0 or less only cancels it.
     */
    public void start(long milli) {
        stop();
        if (milli > 0) {
            // One second is added because the Runnable runs at once and subtracts a second before
            // reporting. For example, start(600000) gives 601000, the first run reports 600000
            // (10:00), and the run 600 seconds later reaches 0 and pauses.
            timerRemain = milli + DateUtils.SECOND_IN_MILLIS;
            handler.post(mQuitRunnable);
        } else if (listener != null) {
            listener.onTimer(0);
        }
    }

    public void stop() {
        // Removing the pending run stops the ticks; unlike start with 0, the listener is not told.
        handler.removeCallbacks(mQuitRunnable);
        timerRemain = 0;
    }

    public long getTimerRemain() {
        return timerRemain;
    }

    private final Runnable mQuitRunnable = new Runnable() {
        @Override
        public void run() {
            timerRemain -= DateUtils.SECOND_IN_MILLIS;
            if (timerRemain > 0) {
                if (listener != null) {
                    listener.onTimer(timerRemain);
                }
                handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
            } else {
                // Clamped because a length that is not whole seconds steps below zero: start(1500)
                // gives 2500, then 1500, 500, and -500 on the third run.
                timerRemain = 0;
                if (AudioPlayer.get().isPreparing()) {
                    AudioPlayer.get().stopPlayer();
                } else {
                    AudioPlayer.get().pausePlayer();
                }
                if (listener != null) {
                    listener.onTimer(0);
                }
            }
        }
    };
}
