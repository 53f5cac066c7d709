/*
 * Album screen with two tabs, pictures and animated pictures, each backed by a
 * NewPictureAlbumListFragment in a ViewPager. initData builds the pages and their titles in
 * matching order, gives them to the pager and links the TabLayout to it. It then hides the
 * progress bar and clears mIsFirst.
 */
package com.evvenix.qjnn.view.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.view.adapter.MyFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class NewPictureAlbumFragment extends MBaseFragment {

    ArrayList<Fragment> fragments;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private MyFragmentPagerAdapter mTabAdapter;
    private boolean mIsPrepared = false;
    private boolean mIsFirst = true;
    ArrayList<String> tags;


    public static Fragment newInstance() {
        return new NewPictureAlbumFragment();
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_picture_album;
    }

    @Override
    protected void initData() {

        // setupWithViewPager below rebuilds the tab strip from the adapter and removes these two
        // tabs, so the visible titles come from the adapter's page titles.
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.album_picture)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.album_gif)));

        fragments = new ArrayList<>();
        tags = new ArrayList<>();
        // Index 0 is the picture list and index 1 the animated list. tags must stay in the same
        // order so each title matches its page.
        fragments.add(NewPictureAlbumListFragment.newInstance("图片"));
        fragments.add(NewPictureAlbumListFragment.newInstance("动图"));
        tags.add(getString(R.string.album_picture));
        tags.add(getString(R.string.album_gif));
        // Pages live in the child fragment manager, so they follow this fragment's lifecycle.
        mTabAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, tags);
        // A limit of 2 covers the one other page, so both lists stay created while switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mTabAdapter);
        mViewPager.setCurrentItem(0);
        mTabLayout.setupWithViewPager(mViewPager);

        hideProgressBar();
        mIsFirst = false;
    }

    @Override
    protected IPresenter initInjector() {
        return null;
    }

}
