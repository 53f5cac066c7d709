/*
 * Shows a fixed list of views built beforehand as ViewPager pages, adding each view to the
 * container when its page is needed and removing it when the pager drops it; each view also serves
 * as the key of its own page.
 */
package com.evvenix.qjnn.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages made beforehand, one view each, as the ad dialog builds them.
 */
public class NoticePagerAdapter extends PagerAdapter {
    private List<View> mViews;

    public NoticePagerAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view must already have been removed by destroyItem before its position is
        // instantiated again, because addView throws for a child that still has a parent.
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
