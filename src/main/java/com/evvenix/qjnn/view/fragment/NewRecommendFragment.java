/*
 * Shows a paged list of recommended books, optionally mixed with native express ads, and opens a
 * book's detail screen when a plain list item is tapped. bindView chooses the mode once: when an
 * ad app id is configured the stored ad-type preference decides, and otherwise ads are off. Mode 1
 * uses the ad-capable adapter, and any other mode uses the plain adapter with a click listener.
 * Pull-to-refresh clears the active adapter and calls presenter.refresh, load-more calls
 * fetchRecommendList, and onLoadListSuccess appends the results. In ad mode, onLoadListSuccess
 * also requests one ad to slot among the newest items.
 */
package com.evvenix.qjnn.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.bean.BookInfoBean;
import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.constant.AppConstant;
import com.evvenix.qjnn.manager.PreferenceManager;
import com.evvenix.qjnn.manager.TTAdManagerHolder;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.mvp.BitIntentDataManager;
import com.evvenix.qjnn.presenter.NewBookRecommendPresenter;
import com.evvenix.qjnn.presenter.contract.NewBookRecommendContract;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.view.activity.BookDetailActivity;
import com.evvenix.qjnn.view.adapter.NewBookRecommendAdapter;
import com.evvenix.qjnn.view.adapter.NewTTBookListAdapter;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

public class NewRecommendFragment extends MBaseFragment<NewBookRecommendContract.Presenter>
        implements NewBookRecommendContract.View, BaseAdapter.OnItemClickListener {
    private static String TAG = "NewRecommendFragment";
    @BindView(R.id.recycler_view_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private NewBookRecommendAdapter mResultAdapter;
    private TTAdNative mTTAdNative;
    private LinearLayoutManager mLayoutManager;
    private boolean mIsPrepared = false; // 标志位，标志已经初始化完成。
    private boolean mIsFirst = true;
    private int adType = 0; // 1:穿山甲 ad

    public static Fragment newInstance(int mode) {
        Fragment fragment = new NewRecommendFragment();
        Bundle args = new Bundle();
        args.putInt("reader.intent.extra.EXTRA_TYPE", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected NewBookRecommendContract.Presenter initInjector() {
        // The list mode defaults to 1 when no mode argument was supplied.
        int mode = getArguments().getInt("reader.intent.extra.EXTRA_TYPE", 1);
        return new NewBookRecommendPresenter(mode);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        // Ads stay off whenever the ad app id is empty, whatever the preference holds; only the
        // value 1 turns on the ad adapter.
        adType = TextUtils.isEmpty(AppConstant.TTAPPID) ? 0 : mPreference.getInt(PreferenceManager.PREF_AD_TYPE, 0);
        if (adType == 1) {
            //ad
            mTTAdNative = TTAdManagerHolder.get().createAdNative(MApplication.getInstance());
            TTAdManagerHolder.get().requestPermissionIfNecessary(getActivity());
            // This fragment registers no click listener on the ad adapter, so onItemClick is
            // reached only from the plain adapter.
            mTTListAdapter = new NewTTBookListAdapter(getActivity(), new LinkedList());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.addItemDecoration(mTTListAdapter.getItemDecoration());
            mRecyclerView.setAdapter(mTTListAdapter);
        } else {
            mResultAdapter = new NewBookRecommendAdapter(getActivity(), new LinkedList());
            mResultAdapter.setOnItemClickListener(this);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.addItemDecoration(mResultAdapter.getItemDecoration());
            mRecyclerView.setAdapter(mResultAdapter);
        }
        this.mIsPrepared = true;
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the current mode's adapter before the refresh makes the reloaded first
                // page replace the old items.
                if(adType == 1) {
                    mTTListAdapter.clear();
                    mTTListAdapter.notifyDataSetChanged();
                } else {
                    mResultAdapter.clear();
                    mResultAdapter.notifyDataSetChanged();
                }
                mPresenter.refresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mPresenter.fetchRecommendList();
            }
        });
    }

    @Override
    protected void firstRequest() {
        // Unlike the album list, the automatic refresh here runs on every call, with no prepared
        // or first-load check.
        super.firstRequest();
        refreshLayout.autoRefresh();
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Out-of-range positions and items that are not BookInfoBean are ignored.
        if (position < mResultAdapter.getItemCount() && position >= 0) {
            Object obj = mResultAdapter.getItem(position);
            if (obj instanceof BookInfoBean) {
                BookInfoBean bookInfoBean = (BookInfoBean) obj;
                // Copies the list item's fields into a SearchBookBean, the type handed to the
                // detail screen.
                SearchBookBean searchBookBean = new SearchBookBean();
                searchBookBean.setNoteUrl(bookInfoBean.getNoteUrl());
                searchBookBean.setChapterUrl(bookInfoBean.getChapterUrl());
                searchBookBean.setTag(bookInfoBean.getTag());
                searchBookBean.setOrigin(bookInfoBean.getOrigin());
                searchBookBean.setAuthor(bookInfoBean.getAuthor());
                searchBookBean.setCoverUrl(bookInfoBean.getCoverUrl());
                searchBookBean.setName(bookInfoBean.getName());
                searchBookBean.setIntroduce(bookInfoBean.getIntroduce());
                // The bean itself is not put in the Intent. It is stored in BitIntentDataManager
                // under a key made from the current time in milliseconds, and only that key
                // travels as the data_key extra, with openFrom set to 2.
                String key = String.valueOf(System.currentTimeMillis());
                Intent intent = new Intent(this.getActivity(), BookDetailActivity.class);
                intent.putExtra("openFrom", 2);
                intent.putExtra("data_key", key);
                BitIntentDataManager.getInstance().putData(key, searchBookBean);
                // Starts the detail screen with a fade-in and fade-out transition.
                startActivityByAnim(intent, android.R.anim.fade_in,
                        android.R.anim.fade_out);
            }
        }
    }

    @Override
    public void onLoadListSuccess(List<BookInfoBean> list) {
        hideProgressBar();
        // An empty page shows the end-of-list toast but still goes through the add and, in ad
        // mode, the ad request.
        if (list.isEmpty()) {
            HintUtils.showToast(getActivity(), "我们也是有底线的~~");
        }
        if (adType == 1) {
            mTTListAdapter.addAll(list);
            // The ad is requested after the new books are added, because its slot is chosen from
            // the adapter's item count when the ad arrives.
            initFeedAd();
        } else {
            mResultAdapter.addAll(list);
        }
        mIsFirst = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadListFailed() {
        // Closes both refresh and load-more so that whichever gesture started the request stops.
        HintUtils.showToast(getActivity(), "读取数据错误");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }


    /**
     * Ad-mode adapter; its data set holds books and also the TTNativeExpressAd objects that
     * loadListAd inserts.
     */
    private NewTTBookListAdapter mTTListAdapter;
    /**
     * Size of the window at the end of the list in which an ad may be inserted.
     */
    public static int ITEMS_PER_AD = 5;

    private void initFeedAd() {
        loadListAd();
    }

    private void loadListAd() {
        // Members get no ads, so no request is made.
        if (UserManager.uniqueInstance().isMember()) {
            return;
        }
        //feed广告请求类型参数
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(AppConstant.TTNativeExpressPosID)
                .setSupportDeepLink(true)
                //这个参数设置即可，不影响个性化模板广告的size
                .setImageAcceptedSize(640,150)
                //期望个性化模板广告view的size,单位dp
                .setExpressViewAcceptedSize(640,150).setAdCount(1)
                .build();
        //调用feed广告异步请求接口
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "onError: " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.i(TAG, "onADLoaded: " + ads.size());
                // Captured once, so when several ads arrive they all draw positions from the same
                // window.
                int totalCount = mTTListAdapter.getItemCount();
                for (TTNativeExpressAd ad : ads) {
                    // Picks a position among the last ITEMS_PER_AD items. With 20 items,
                    // Math.random()*5 truncates to 0–4, and adding 20-5 gives a position from 15
                    // to 19.
                    int insertPosition = (int) (Math.random() * (ITEMS_PER_AD)) + (totalCount - ITEMS_PER_AD);
                    // With fewer than ITEMS_PER_AD items the position can be negative, and then
                    // this ad and any after it are skipped.
                    if (mTTListAdapter.getDateSet().size() > insertPosition && insertPosition >= 0) {
                        // The ad is inserted before the book at that position, so every book
                        // stays in the list.
                        mTTListAdapter.getDateSet().add(insertPosition, ad);
                        mTTListAdapter.notifyDataSetChanged();
                        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                // Refreshes the list again once the ad view has rendered, so its
                                // row can show it.
                                mTTListAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {

                            }

                            @Override
                            public void onAdClicked(View view, int type) {

                            }

                            @Override
                            public void onAdShow(View view, int type) {

                            }
                        });
                        ad.render();
                    } else {
                        break;
                    }
                }
            }
        });
    }
}
