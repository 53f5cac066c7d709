/*
 * Attaches the payment screen's views to the fields of a NewWechatPayActivity and later detaches
 * them, on top of whatever the parent binding class handles. The one-argument constructor searches
 * the activity's window decor view, and the two-argument one searches any given root. Each lookup
 * is required, so a missing view or one of the wrong type fails right away, and the error names
 * the quoted field. unbind may run only once per instance. It clears these fields and then lets
 * the parent clear its own.
 */
package com.evvenix.qjnn.view.activity.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity_ViewBinding;

public class NewWechatPayActivity_ViewBinding extends BackActivity_ViewBinding {
    private NewWechatPayActivity target;

    @UiThread
    public NewWechatPayActivity_ViewBinding(NewWechatPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewWechatPayActivity_ViewBinding(NewWechatPayActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
        target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tvCountdown, "field 'tvCountdown'", TextView.class);
        // The field names and ids differ here: tvPay uses bt_alipy, tvPrive uses tvPrice and
        // flFeedback uses ll_feedback. A rename must change both sides.
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.bt_alipy, "field 'tvPay'", TextView.class);
        target.tvPrive = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrive'", TextView.class);
        target.tvMask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'tvMask'", TextView.class);
        target.tvTradeId = Utils.findRequiredViewAsType(source, R.id.trade_Id, "field 'tvTradeId'", TextView.class);
        target.flFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'flFeedback'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NewWechatPayActivity target = this.target;
        // A second unbind throws at this point instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCode = null;
        target.tvCountdown = null;
        target.tvPay = null;
        target.tvPrive = null;
        target.tvMask = null;
        target.tvTradeId = null;
        target.flFeedback = null;

        super.unbind();
    }
}
