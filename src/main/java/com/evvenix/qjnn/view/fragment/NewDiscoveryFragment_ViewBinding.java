/*
 * ButterKnife view binding for NewDiscoveryFragment: the constructor assigns the four row views
 * from the layout to the fragment's fields, and unbind sets them back to null and then lets the
 * base binding release its own state.
 */
package com.evvenix.qjnn.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseFragment_ViewBinding;

public class NewDiscoveryFragment_ViewBinding extends BaseFragment_ViewBinding {
    private NewDiscoveryFragment target;

    public NewDiscoveryFragment_ViewBinding(NewDiscoveryFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not a
        // RelativeLayout.
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", RelativeLayout.class);
        target.llReward = Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'llReward'", RelativeLayout.class);
        target.llPuzzle = Utils.findRequiredViewAsType(source, R.id.ll_puzzle, "field 'llPuzzle'", RelativeLayout.class);
        target.llLottery = Utils.findRequiredViewAsType(source, R.id.ll_lottery, "field 'llLottery'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NewDiscoveryFragment target = this.target;
        if (target == null) {
            // A second unbind call ends here, because target was already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llRecommend = null;
        target.llReward = null;
        target.llPuzzle = null;
        target.llLottery = null;

        super.unbind();
    }
}
