/*
 * Hosts three pages in a ViewPager under a row of three tab labels and a search bar, with no
 * presenter of its own. The label-to-page mapping is fixed: tvRank is page 0 (FindBookFragment),
 * tvTrend is page 1 and tvAlbum is page 2. Tapping a label switches the page and sets the
 * selection, and onPageSelected sets the same selection after swipes, so one label at a time is
 * selected. The search bar opens book search with an empty key.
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

public class PopularFragment extends MBaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_trend)
    TextView tvTrend;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.ll_title_search)
    FrameLayout llSearch;

    @Override
    public int createLayoutId() {
        return R.layout.fragment_popular;
    }

    @Override
    protected IPresenter initInjector() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView() {
        super.bindView();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FindBookFragment());
        fragments.add(TrendFragment.newInstance());
        fragments.add(NewPictureAlbumFragment.newInstance());
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        vpContent.setAdapter(adapter);
        // A limit of 2 keeps both neighbours of any page alive, which with three pages means none
        // is destroyed when switching.
        vpContent.setOffscreenPageLimit(2);
        vpContent.addOnPageChangeListener(this);
        // The label for page 0 is marked directly to match the starting page.
        tvRank.setSelected(true);
        vpContent.setCurrentItem(0);
    }


    @Override
    public void bindEvent() {
        tvTrend.setOnClickListener(this);
        tvRank.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchBookActivity.startByKey(getActivity(), "");
            }
        });
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 2 leave the labels unchanged.
        switch (position) {
            case 0:
                tvRank.setSelected(true);
                tvTrend.setSelected(false);
                tvAlbum.setSelected(false);
                break;
            case 1:
                tvRank.setSelected(false);
                tvTrend.setSelected(true);
                tvAlbum.setSelected(false);
                break;
            case 2:
                tvRank.setSelected(false);
                tvTrend.setSelected(false);
                tvAlbum.setSelected(true);
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_trend:
                // The guard skips work when the tapped label's page is already showing; otherwise
                // setCurrentItem also fires onPageSelected, which sets the same selection again.
                if (vpContent.getCurrentItem() != 1) {
                    tvRank.setSelected(false);
                    tvTrend.setSelected(true);
                    tvAlbum.setSelected(false);
                    vpContent.setCurrentItem(1);
                }
                break;
            case R.id.tv_rank:
                if (vpContent.getCurrentItem() != 0) {
                    tvRank.setSelected(true);
                    tvTrend.setSelected(false);
                    tvAlbum.setSelected(false);
                    vpContent.setCurrentItem(0);
                }
                break;
            case R.id.tv_album:
                if (vpContent.getCurrentItem() != 2) {
                    tvRank.setSelected(false);
                    tvTrend.setSelected(false);
                    tvAlbum.setSelected(true);
                    vpContent.setCurrentItem(2);
                }
                break;
        }
    }
}
