/*
 * Binds the playlist activity's list view on top of the base back-activity bindings, and clears it
 * before handing unbind on to the base class.
 */
package com.evvenix.qjnn.audio.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;

public class PlaylistActivity_ViewBinding extends BackActivity_ViewBinding {
    private PlaylistActivity target;

    public PlaylistActivity_ViewBinding(PlaylistActivity target) {
        // When no root is given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PlaylistActivity_ViewBinding(PlaylistActivity target, View source) {
        super(target, source);

        this.target = target;

        target.lvPlaylist = Utils.findRequiredViewAsType(source, R.id.lv_playlist, "field 'lvPlaylist'", ListView.class);
    }

    @Override
    public void unbind() {
        PlaylistActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.lvPlaylist = null;

            // The base unbind runs last, after this class has released its own field and target.
            super.unbind();
        }
    }
}
