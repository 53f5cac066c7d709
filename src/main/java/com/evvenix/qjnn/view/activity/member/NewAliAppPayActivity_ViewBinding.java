/*
 * Binds NewAliAppPayActivity's view fields to their layout ids on construction and clears them on
 * unbind. The single-argument constructor uses the window's decor view as the lookup root.
 */
package com.evvenix.qjnn.view.activity.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;

public class NewAliAppPayActivity_ViewBinding extends BackActivity_ViewBinding {
    private NewAliAppPayActivity target;

    public NewAliAppPayActivity_ViewBinding(NewAliAppPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewAliAppPayActivity_ViewBinding(NewAliAppPayActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type.
        target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tvCountdown, "field 'tvCountdown'", TextView.class);
        // The field tvPrive is bound to the id tvPrice.
        target.tvPrive = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrive'", TextView.class);
        target.tvMask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'tvMask'", TextView.class);
        target.tvTradeId = Utils.findRequiredViewAsType(source, R.id.trade_Id, "field 'tvTradeId'", TextView.class);
        target.flFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'flFeedback'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NewAliAppPayActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCountdown = null;
        target.tvPrive = null;
        target.tvMask = null;
        target.tvTradeId = null;
        target.flFeedback = null;

        // The parent's bindings are released only after this class's fields are cleared.
        super.unbind();
    }
}
