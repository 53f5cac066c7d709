/*
 * Looks up the five views NewWechatAppPayActivity uses for countdown, price, status mask, order
 * number and feedback, stores them in its fields after the base-class bindings, and nulls them on
 * unbind.
 */
package com.evvenix.qjnn.view.activity.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;

public class NewWechatAppPayActivity_ViewBinding extends BackActivity_ViewBinding {
    private NewWechatAppPayActivity target;

    public NewWechatAppPayActivity_ViewBinding(NewWechatAppPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewWechatAppPayActivity_ViewBinding(NewWechatAppPayActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested class, so a
        // layout change fails here rather than as a later null field.
        target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tvCountdown, "field 'tvCountdown'", TextView.class);
        target.tvPrive = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrive'", TextView.class);
        target.tvMask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'tvMask'", TextView.class);
        target.tvTradeId = Utils.findRequiredViewAsType(source, R.id.trade_Id, "field 'tvTradeId'", TextView.class);
        target.flFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'flFeedback'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NewWechatAppPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCountdown = null;
        target.tvPrive = null;
        target.tvMask = null;
        target.tvTradeId = null;
        target.flFeedback = null;

        // Base-class fields are cleared after this class's own, the reverse of the constructor,
        // where the super call binds first.
        super.unbind();
    }
}
