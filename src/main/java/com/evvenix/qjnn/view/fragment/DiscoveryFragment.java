/*
 * Shows a ViewPager of child fragments under a two-tab header, where each tab is a TextView whose
 * selected state marks the current page. bindView fills the pager and selects the first tab.
 * bindEvent wires tab taps and a search box. Tab taps and the pager's onPageSelected callback both
 * set the same selection, so the header matches the page however it is changed. No presenter is
 * created.
 */
package com.evvenix.qjnn.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.view.activity.SearchBookActivity;
import com.evvenix.qjnn.view.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends MBaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_novel)
    TextView tvSecond;
    @BindView(R.id.tv_discover)
    TextView tvFirst;
    @BindView(R.id.ll_title_search) //搜索
            FrameLayout llSearch;


    @Override
    protected IPresenter initInjector() {
        // Returns no presenter; this fragment drives its views directly.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView() {
        super.bindView();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(NewDiscoveryFragment.newInstance());
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        vpContent.setAdapter(adapter);
        // Keeps one page on each side of the current one alive when it is off-screen.
        vpContent.setOffscreenPageLimit(1);
        vpContent.addOnPageChangeListener(this);
        // Set by hand because setCurrentItem(0) on a pager already at 0 does not report a page
        // change, so onPageSelected would not mark the tab.
        tvFirst.setSelected(true);
        vpContent.setCurrentItem(0);
    }


    @Override
    public void bindEvent() {
        tvFirst.setOnClickListener(this);
        tvSecond.setOnClickListener(this);
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty key opens the search screen with no preset query.
                SearchBookActivity.startByKey(getActivity(),"");
            }
        });
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_new_discovery;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 or 1 leaves both tabs as they are.
        switch (position) {
            case 0:
                tvFirst.setSelected(true);
                tvSecond.setSelected(false);
                break;
            case 1:
                tvFirst.setSelected(false);
                tvSecond.setSelected(true);

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_discover:
                // Tapping the tab already shown does nothing; otherwise the header updates at
                // once, before the pager reports the page change.
                if (vpContent.getCurrentItem() != 0) {
                    tvFirst.setSelected(true);
                    tvSecond.setSelected(false);
                    vpContent.setCurrentItem(0);
                }
                break;
            case R.id.tv_novel:
                if (vpContent.getCurrentItem() != 1) {
                    tvFirst.setSelected(false);
                    tvSecond.setSelected(true);
                    vpContent.setCurrentItem(1);
                }
                break;
            default:
                break;
        }
    }
}
