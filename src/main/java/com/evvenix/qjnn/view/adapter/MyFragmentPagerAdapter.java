/*
 * Pages a list of fragments in a ViewPager, with optional tab titles. getItem casts each list
 * entry to Fragment, so the list must hold only fragments. getCount is the list's size.
 * addFragmentList swaps in a new list and tells the pager to refresh its pages.
 */
package com.evvenix.qjnn.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<?> mFragment;
    private List<String> mTitleList;

    public MyFragmentPagerAdapter(FragmentManager fm, List<?> list) {
        super(fm);
        this.mFragment = list;
    }

    public MyFragmentPagerAdapter(FragmentManager fm, List<?> list,List<String> titleList) {
        super(fm);
        this.mFragment = list;
        this.mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mFragment.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Without a title list, every page's title is an empty string. With one, the list must
        // cover every position, or get throws.
        return mTitleList != null ? mTitleList.get(position):"";
    }

    public void addFragmentList(List<?> mFragment) {
        // The old list object is emptied before it is replaced, so anything else that holds the
        // same list sees it empty.
        this.mFragment.clear();
        this.mFragment = null;
        this.mFragment = mFragment;
        notifyDataSetChanged();
    }
}
