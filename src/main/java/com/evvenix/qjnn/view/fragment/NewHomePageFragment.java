/*
 * Home screen that pages between four child fragments in a ViewPager and keeps four title
 * TextViews in step with the current page. bindView fixes the page order: 0 is the recommend page,
 * 1 audio, 2 cartoon and 3 the book list, which the bookshelf title selects. Tapping a title
 * selects it and moves the pager, and a swipe reaches onPageSelected, which sets the same
 * selection. Either way exactly one title ends up selected. The title search bar opens the book
 * search screen.
 */
package com.evvenix.qjnn.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.audio.ui.AudioHomePageFragment;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.view.activity.SearchBookActivity;
import com.evvenix.qjnn.view.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;

public class NewHomePageFragment extends MBaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_bookshelf)
    TextView tvBookShelf;
    @BindView(R.id.tv_audio)
    TextView tvAudio;
    @BindView(R.id.tv_cartoon)
    TextView tvCartoon;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.ll_title_search)
    FrameLayout llSearch;

    @Override
    public int createLayoutId() {
        return R.layout.fragment_new_homepage;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView() {
        super.bindView();
        // The order of this list fixes the page indices used in onPageSelected and onClick, so
        // adding or moving a page means changing both switches.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(NewBookHomePageFragment.newInstance());
        fragmentList.add(AudioHomePageFragment.newInstance());
        fragmentList.add(PPCartoonHomePageFragment.newInstance());
        fragmentList.add(new BookListFragment());

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        vpContent.setAdapter(adapter);
        // In a four-page pager a page has at most three others, so a limit of four keeps every
        // page alive once it is created.
        vpContent.setOffscreenPageLimit(4);
        vpContent.addOnPageChangeListener(this);
        // This is set directly because page 0 is already current, so the listener can't be relied
        // on to mark the first title.
        tvRecommend.setSelected(true);
        vpContent.setCurrentItem(0);

    }

    @Override
    public void bindEvent() {
        tvBookShelf.setOnClickListener(this);
        tvRecommend.setOnClickListener(this);
        tvAudio.setOnClickListener(this);
        tvCartoon.setOnClickListener(this);

        llSearch.setOnClickListener(view -> {
            SearchBookActivity.startByKey(getActivity(), "");
        });

    }

    @Override
    protected IPresenter initInjector() {
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any other position leaves the selection unchanged; the pager has only four pages.
        switch (position) {
            case 0:
                tvRecommend.setSelected(true);
                tvAudio.setSelected(false);
                tvBookShelf.setSelected(false);
                tvCartoon.setSelected(false);
                break;
            case 1:
                tvRecommend.setSelected(false);
                tvAudio.setSelected(true);
                tvCartoon.setSelected(false);
                tvBookShelf.setSelected(false);
                break;
            case 2:
                tvRecommend.setSelected(false);
                tvAudio.setSelected(false);
                tvCartoon.setSelected(true);
                tvBookShelf.setSelected(false);
                break;
            case 3:
                tvRecommend.setSelected(false);
                tvAudio.setSelected(false);
                tvCartoon.setSelected(false);
                tvBookShelf.setSelected(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recommend:
                // A tap on the title already showing does nothing. When the page does change,
                // onPageSelected sets the same selection again.
                if (vpContent.getCurrentItem() != 0) {
                    tvRecommend.setSelected(true);
                    tvAudio.setSelected(false);
                    tvBookShelf.setSelected(false);
                    tvCartoon.setSelected(false);
                    vpContent.setCurrentItem(0);
                }
                break;
            case R.id.tv_audio:
                if (vpContent.getCurrentItem() != 1) {
                    tvRecommend.setSelected(false);
                    tvAudio.setSelected(true);
                    tvBookShelf.setSelected(false);
                    tvCartoon.setSelected(false);
                    vpContent.setCurrentItem(1);
                }
                break;
            case R.id.tv_cartoon:
                if (vpContent.getCurrentItem() != 2) {
                    tvRecommend.setSelected(false);
                    tvAudio.setSelected(false);
                    tvBookShelf.setSelected(false);
                    tvCartoon.setSelected(true);
                    vpContent.setCurrentItem(2);
                }
                break;
            case R.id.tv_bookshelf:
                // Index 3 is the book list page, which is reached through the bookshelf title.
                if (vpContent.getCurrentItem() != 3) {
                    tvRecommend.setSelected(false);
                    tvAudio.setSelected(false);
                    tvBookShelf.setSelected(true);
                    tvCartoon.setSelected(false);
                    vpContent.setCurrentItem(3);
                }
                break;
        }
    }
}
