/*
 * Base class for a tabbed page: a row of text tabs above a ViewPager, with subclasses supplying
 * the data. onCreate calls getTabData and then getTabSize, so the data must be loaded before the
 * count is taken. onCreateView only finds the tab row and the pager. onViewCreated builds the tab
 * views, lets setTabText label them, attaches the page listener and then builds the pager from
 * initFragments. Tab clicks and page changes use the same loop, which marks exactly one tab
 * selected and keeps tabs and pages in step.
 */
package com.evvenix.qjnn.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.custom.widget.GameFragmentPagerAdapter;
import com.evvenix.qjnn.R;
import com.evvenix.ui.BaseFragment;

import java.util.ArrayList;

public abstract class ScrollTabFragment extends BaseFragment {

    protected LinearLayout mTabLayout;
    protected ViewPager mContainerPager;
    private ViewPager.OnPageChangeListener mPagerListener;
    private ArrayList<Fragment> mFragments;
    protected ArrayList<TextView> mTabTvs;
    /**
     * Read once in onCreate; later changes to the subclass's data do not change the number of
     * tabs.
     */
    private int mTabSize;
    protected FragmentActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before getTabData, so subclasses can use mActivity for resources while loading, as
        // MyAchieveFragment does.
        mActivity = this.getActivity();
        this.getTabData();
        mTabSize = this.getTabSize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scoll_tab, container, false);
        this.initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initTabView();
        this.setTabText();
        this.createListener();
        this.setPagerListener();
        mFragments = this.initFragments();
        this.initViewAdapter();
    }

    /**
     * 获得tab数据
     */
    public abstract void getTabData();

    /**
     * 返回tab数量
     */
    public abstract int getTabSize();

    /**
     * tab填充文字
     */
    public abstract void setTabText();

    /**
     * Must return one fragment per tab in tab order, because tab index i opens pager item i;
     * returning null leaves the pager without an adapter.
     */
    public abstract ArrayList<Fragment> initFragments();

    private void initTabView() {
        // With no tabs, mTabTvs stays null, so setTabText implementations check for that.
        if (mTabSize == 0 || mTabLayout == null) {
            return;
        }
        mTabTvs = new ArrayList<TextView>(mTabSize);
        // A color state list, so the selected flag set below changes each tab's text color.
        ColorStateList colors = getResources().getColorStateList(R.color.dressroom_tab_color);
        mTabLayout.removeAllViews();
        // One params object is shared by all tabs: width is the screen width divided by the tab
        // count, weight is 1, and each tab has a right margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getTextWidth(),
                LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        params.rightMargin = mActivity.getResources()
                .getDimensionPixelOffset(R.dimen.achieve_tab_margin);
        for (int i = 0; i < mTabSize; i++) {
            TextView tv = new TextView(mActivity);
            // The first tab starts selected, to match the pager's first page 0.
            if (i == 0) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tv.setTextColor(colors);
            // The index is stored as the tag so the click handler knows which page to show.
            tv.setTag(i);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Changes the pager page and updates every tab's selected flag, so exactly one
                    // tab stays highlighted.
                    int pos = (Integer) v.getTag();
                    mContainerPager.setCurrentItem(pos);
                    for (int j = 0; j < mTabSize; j++) {
                        if (j == pos) {
                            mTabTvs.get(j).setSelected(true);
                        } else {
                            mTabTvs.get(j).setSelected(false);
                        }
                    }
                }
            });
            mTabLayout.addView(tv);
            mTabTvs.add(tv);
        }
    }

    private int getTextWidth() {
        int result = 0;
        if (mTabSize == 0) {
            return result;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Integer division: 1080 pixels across 4 tabs gives 270 each, and any remainder is
            // dropped. The zero check above prevents division by zero.
            result = metrics.widthPixels / mTabSize;
            return result;
        }
    }

    private void initViewAdapter() {

        if (mContainerPager != null && mFragments != null) {
            GameFragmentPagerAdapter adapter = new GameFragmentPagerAdapter(
                    getChildFragmentManager(), mFragments);
            mContainerPager.setAdapter(adapter);
            // Keeps one page on each side of the current page alive.
            mContainerPager.setOffscreenPageLimit(1);
        }
    }

    private void createListener() {
        mPagerListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                // Uses the same selection rule as the tab clicks, so a swipe also moves the
                // highlighted tab.
                for (int i = 0; i < mTabSize; i++) {
                    if (i == pos) {
                        mTabTvs.get(i).setSelected(true);
                    } else {
                        mTabTvs.get(i).setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
    }

    private void setPagerListener() {
        if (mContainerPager != null) {
            mContainerPager.setOnPageChangeListener(mPagerListener);
        }
    }

    private void initView(View view) {
        mTabLayout = (LinearLayout) view.findViewById(R.id.tab_layout);
        mContainerPager = (ViewPager) view.findViewById(R.id.tab_viewpager);
    }
}
