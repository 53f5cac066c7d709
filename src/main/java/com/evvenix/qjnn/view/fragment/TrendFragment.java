/*
 * Shows trending search terms as clickable tags and starts a book search for the tapped term. The
 * list is requested from the presenter only when the fragment is visible to the user and has not
 * yet loaded successfully. onLoadSuccess fills a name-to-bean map and the tag list together. A tap
 * looks the tag text up in that map and searches by the bean's name.
 */
package com.evvenix.qjnn.view.fragment;

import android.graphics.Color;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.bean.TrendBean;
import com.evvenix.qjnn.presenter.TrendPresenter;
import com.evvenix.qjnn.presenter.contract.TrendContract;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.view.activity.SearchBookActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 找书类别列表
 */
public class TrendFragment extends MBaseFragment<TrendContract.Presenter> implements TrendContract.View{
    @BindView(R.id.tagcontainerLayout)
    TagContainerLayout currentTags;

    private ArrayList<String> currentStrArray = new ArrayList<String>();
    /**
     * Keyed by bean name; entries from earlier loads are never removed, only overwritten by a
     * later bean with the same name.
     */
    private HashMap<String, TrendBean> tagMap=new HashMap<String, TrendBean>();

    private boolean mIsFirst = true;
    private boolean mIsVisible = false;
    private boolean mIsPrepared;


    public static Fragment newInstance() {
        return new TrendFragment();
    }

    @Override
    protected TrendContract.Presenter initInjector() {
        return new TrendPresenter();
    }

    @Override
    protected void bindView() {
        mIsPrepared = true;
        currentTags.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Tag texts come only from names put into tagMap in onLoadSuccess, so this lookup
                // finds a bean for each tag shown.
                TrendBean bean=tagMap.get(text);
                SearchBookActivity.startByKey(getActivity(), bean.getName());
            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });
        currentTags.setTagBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void firstRequest() {
        // Both flags are needed: the request waits until setUserVisibleHint reports the page
        // visible, and it stops repeating after the first successful load.
        if (mIsFirst&&mIsVisible) {
            showProgressBar();
            mPresenter.fetchTrendList();
        }
    }

    @Override
    public void onLoadSuccess(List<TrendBean> beans) {
        mIsFirst = false;
        // A repeated name keeps only the last bean in tagMap but shows up twice in the tags.
        // currentStrArray is cleared first, so a second answer replaces the tags instead of
        // doubling them.
        currentStrArray.clear();
        for (TrendBean bean : beans) {
            tagMap.put(bean.getName(),bean);
            currentStrArray.add(bean.getName());
        }
        currentTags.setTags(currentStrArray);
        hideProgressBar();
    }

    @Override
    public void onLoadFailed() {
        // mIsFirst stays true here, so the list is requested again the next time the page becomes
        // visible.
        HintUtils.showToast(getActivity(), "读取数据错误");
        hideProgressBar();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden does not reset mIsVisible, so once the page has been seen, later
        // firstRequest calls depend only on mIsFirst.
        if (isVisibleToUser) {
            mIsVisible = true;
            firstRequest();
        }
    }


    @Override
    public int createLayoutId() {
        return R.layout.fragment_trend;
    }
}
