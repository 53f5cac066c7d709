/*
 * Wires a ControlPanel's play-bar views from a source view hierarchy into the panel's fields, and
 * clears them again on unbind. The constructor looks up each id under the given root and casts it
 * to the expected widget type. unbind nulls the same seven fields and works only once per binding,
 * because the stored target is dropped on the first call.
 */
package com.evvenix.qjnn.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.qjnn.R;

public class ControlPanel_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the panel; it becomes null after the first unbind, which is
     * how a second call is detected and rejected.
     */
    private ControlPanel target;

    public ControlPanel_ViewBinding(ControlPanel target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent under source or has another widget type; the
        // quoted field name goes into that error message.
        target.ivPlayBarCover = Utils.findRequiredViewAsType(source, R.id.iv_play_bar_cover, "field 'ivPlayBarCover'", ImageView.class);
        target.tvPlayBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_bar_title, "field 'tvPlayBarTitle'", TextView.class);
        target.tvPlayBarArtist = Utils.findRequiredViewAsType(source, R.id.tv_play_bar_artist, "field 'tvPlayBarArtist'", TextView.class);
        target.ivPlayBarPlay = Utils.findRequiredViewAsType(source, R.id.iv_play_bar_play, "field 'ivPlayBarPlay'", ImageView.class);
        target.ivPlayBarNext = Utils.findRequiredViewAsType(source, R.id.iv_play_bar_next, "field 'ivPlayBarNext'", ImageView.class);
        target.vPlayBarPlaylist = Utils.findRequiredViewAsType(source, R.id.v_play_bar_playlist, "field 'vPlayBarPlaylist'", ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_play_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ControlPanel target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.ivPlayBarCover = null;
            target.tvPlayBarTitle = null;
            target.tvPlayBarArtist = null;
            target.ivPlayBarPlay = null;
            target.ivPlayBarNext = null;
            target.vPlayBarPlaylist = null;
            target.mProgressBar = null;
        }
    }
}
