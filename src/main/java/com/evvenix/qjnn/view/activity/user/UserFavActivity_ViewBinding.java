/*
 * Attaches the three menu rows of a UserFavActivity by their ids and detaches them again, on top
 * of the parent binding. The one-argument constructor searches the window decor view. Each lookup
 * is required, so a missing row fails right away and the error names the field.
 */
package com.evvenix.qjnn.view.activity.user;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;

public class UserFavActivity_ViewBinding extends BackActivity_ViewBinding {
    private UserFavActivity target;

    @UiThread
    public UserFavActivity_ViewBinding(UserFavActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserFavActivity_ViewBinding(UserFavActivity target, View source) {
        super(target, source);

        this.target = target;

        target.userAudio = Utils.findRequiredViewAsType(source, R.id.user_audio, "field 'userAudio'", LinearLayout.class);
        target.userNovel = Utils.findRequiredViewAsType(source, R.id.user_novel, "field 'userNovel'", LinearLayout.class);
        target.userPPCartoon = Utils.findRequiredViewAsType(source, R.id.user_pp_cartoon, "field 'userPPCartoon'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UserFavActivity target = this.target;
        // unbind is allowed once. A repeated call throws here, before any field is touched or the
        // parent is unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userAudio = null;
        target.userNovel = null;
        target.userPPCartoon = null;

        super.unbind();
    }
}
