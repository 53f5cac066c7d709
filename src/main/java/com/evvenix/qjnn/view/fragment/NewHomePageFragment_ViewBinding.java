/*
 * ButterKnife view binding for NewHomePageFragment: six views are found by id in the inflated
 * layout and stored in the fragment, and unbind clears all six before the base binding's unbind
 * runs.
 */
package com.evvenix.qjnn.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseFragment_ViewBinding;

public class NewHomePageFragment_ViewBinding extends BaseFragment_ViewBinding {
    private NewHomePageFragment target;

    public NewHomePageFragment_ViewBinding(NewHomePageFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws when its id is missing or the view has another type, and the quoted
        // field name appears in the error.
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.tvBookShelf = Utils.findRequiredViewAsType(source, R.id.tv_bookshelf, "field 'tvBookShelf'", TextView.class);
        target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", TextView.class);
        target.tvCartoon = Utils.findRequiredViewAsType(source, R.id.tv_cartoon, "field 'tvCartoon'", TextView.class);
        target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_title_search, "field 'llSearch'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NewHomePageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first means a repeated unbind throws above instead of running again.
        this.target = null;

        // Clearing these references stops the fragment from holding the old views after unbind.
        target.vpContent = null;
        target.tvBookShelf = null;
        target.tvAudio = null;
        target.tvCartoon = null;
        target.tvRecommend = null;
        target.llSearch = null;

        super.unbind();
    }
}
