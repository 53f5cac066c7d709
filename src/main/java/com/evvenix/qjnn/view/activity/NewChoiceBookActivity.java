/*
 * Shows a paged list of book search results from a NewChoiceBookPresenter built from the launch
 * intent. bindView fixes adType once, and every later branch follows it. When an ad app id is set
 * and the stored ad-type preference is 1, a TTChoiceBookAdapter mixes native express ads into the
 * list. Otherwise a NewChoiceBookAdapter is used, and tapping a book opens its details.
 * Pull-to-refresh clears the active adapter and calls presenter.refresh, while load-more calls
 * toSearchBooks. Both calls end in onLoadListSuccess or onLoadListFailed, which close the refresh
 * and load-more indicators.
 */
package com.evvenix.qjnn.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.constant.AppConstant;
import com.evvenix.qjnn.manager.PreferenceManager;
import com.evvenix.qjnn.manager.TTAdManagerHolder;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.mvp.BitIntentDataManager;
import com.evvenix.qjnn.presenter.NewChoiceBookPresenter;
import com.evvenix.qjnn.presenter.contract.NewChoiceBookContract;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.view.adapter.NewChoiceBookAdapter;
import com.evvenix.qjnn.view.adapter.TTChoiceBookAdapter;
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

public class NewChoiceBookActivity extends BackActivity<NewChoiceBookContract.Presenter>
        implements NewChoiceBookContract.View, BaseAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private boolean mIsPrepared = false;
    private NewChoiceBookAdapter mResultAdapter;
    private TTChoiceBookAdapter mTTListAdapter;
    private LinearLayoutManager mLayoutManager;
    private boolean mIsFirst = true;
    /**
     * How many trailing rows an ad's slot is drawn from in onNativeExpressAdLoad.
     */
    public static int ITEMS_PER_AD = 5;

    private TTAdNative mTTAdNative;

    /**
     * 1 selects the ad-mixing adapter; any other value selects the plain adapter. It is set once
     * in bindView.
     */
    private int adType = 0;
    private static String TAG = "NewChoiceBookActivity";

    @Override
    protected NewChoiceBookContract.Presenter initInjector() {
        return new NewChoiceBookPresenter(getIntent());
    }

    @Override
    protected void onCreateActivity() {
        super.onCreateActivity();
    }

    @Override
    protected void bindView() {
        super.bindView();
        mLayoutManager = new LinearLayoutManager(this);

        // Without a configured ad app id the stored preference is ignored and the plain list is
        // used.
        if (!TextUtils.isEmpty(AppConstant.TTAPPID)) {
            adType = mPreference.getInt(PreferenceManager.PREF_AD_TYPE, 0);
        } else {
            adType = 0;
        }
        if (adType == 1) {
            // The ad loader is created on the application context and is only needed in ad mode.
            mTTAdNative = TTAdManagerHolder.get().createAdNative(MApplication.getInstance());
            TTAdManagerHolder.get().requestPermissionIfNecessary(this);

            mTTListAdapter = new TTChoiceBookAdapter(this, new LinkedList<>());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.addItemDecoration(mTTListAdapter.getItemDecoration());
            mRecyclerView.setAdapter(mTTListAdapter);
        } else {
            mResultAdapter = new NewChoiceBookAdapter(this, new LinkedList<>());
            // Only the plain adapter gets this activity as its click listener.
            mResultAdapter.setOnItemClickListener(this);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.addItemDecoration(mResultAdapter.getItemDecoration());
            mRecyclerView.setAdapter(mResultAdapter);

        }

        mIsPrepared = true;

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Old rows are dropped before reloading because onLoadListSuccess appends with
                // addAll. Without this step a refresh would duplicate the list.
                if (adType == 1) {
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
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page also arrives through onLoadListSuccess and is appended after the
                // current rows.
                mPresenter.toSearchBooks();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            // The title comes from the presenter, which read it from the launch intent.
            actionBar.setTitle(mPresenter.getTitle());
        }
    }

    @Override
    protected void firstRequest() {
        super.firstRequest();

        // autoRefresh starts the refresh animation and fires the OnRefreshListener set in
        // bindView. The first page therefore loads through the same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    /**
     * Left empty because loading starts in firstRequest instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_book_choice;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Rejects positions outside the adapter before anything is read.
        if (pos < mResultAdapter.getItemCount() && pos >= 0) {
            Object object = mResultAdapter.getItem(pos);
            if (object instanceof SearchBookBean) {
                SearchBookBean collBook = mResultAdapter.mDataSet.get(pos);
                // The current time in milliseconds is the key under which the book is parked in
                // BitIntentDataManager. The detail screen receives only the key, so the bean
                // itself never goes into the Intent.
                String data_key = String.valueOf(System.currentTimeMillis());
                Intent intent = new Intent(this, BookDetailActivity.class);
                intent.putExtra("openFrom", 2);
                intent.putExtra("data_key", data_key);
                BitIntentDataManager.getInstance().putData(data_key, collBook);
                startActivityByAnim(intent, android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    @Override
    public void onLoadListSuccess(List<SearchBookBean> searchBookBeans) {
        hideProgressBar();
        // In ad mode, each successful page also requests one feed ad, which is placed among the
        // rows just appended.
        if (adType == 1) {
            mTTListAdapter.addAll(searchBookBeans);
            initFeedAd();
        } else {
            mResultAdapter.addAll(searchBookBeans);
        }
        mIsFirst = false;

        // Both indicators are finished, because the same callback serves refresh and load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadListFailed() {
        // On failure the list is left as it was; only the toast and the indicators change.
        HintUtils.showToast(this, "读取数据错误");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    protected void onDestroy() {
        // The feed ads loaded for this screen go with it, and so do their listeners that hold it.
        if (mTTListAdapter != null) {
            // The data set mixes books and ads, so each item is type-checked before destroy.
            for (Object item : mTTListAdapter.getDateSet()) {
                if (item instanceof TTNativeExpressAd) {
                    ((TTNativeExpressAd) item).destroy();
                }
            }
        }
        // The ads are destroyed first, then the base teardown runs.
        super.onDestroy();
    }

    private void initFeedAd() {
        loadListAd();
    }

    private void loadListAd() {
        // Members get no feed ads, so their list contains only books.
        if (UserManager.uniqueInstance().isMember()) {
            return;
        }
        //feed广告请求类型参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConstant.TTNativeExpressPosID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 150)
                .setExpressViewAcceptedSize(640, 150)
                .setAdCount(1)
                .build();
        //调用feed广告异步请求接口
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // A failed ad request is only logged, and the list stays books only.
            @Override
            public void onError(int i, String s) {
                Log.i(TAG, "onError: " + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.i(TAG, "onADLoaded: " + list.size());
                // The count is taken once before the loop, so every ad in this batch draws from
                // the same window.
                int count = mTTListAdapter.getItemCount();
                for (TTNativeExpressAd expressAd : list) {
                    // Picks a random slot among the last ITEMS_PER_AD items. With 23 items that is
                    // 18 to 22. The ad is inserted before the book at that slot.
                    int index = (int) (Math.random() * ITEMS_PER_AD) + count - ITEMS_PER_AD;
                    // This check keeps the index inside the list. With 3 items the index ranges
                    // from -2 to 2, and a negative pick drops the ad. Because the test is size >
                    // index, an ad is never appended past the last row.
                    if (mTTListAdapter.getDateSet().size() > index && index >= 0) {
                        mTTListAdapter.getDateSet().add(index, expressAd);
                        // The row appears at once. Its view is filled in when rendering succeeds.
                        mTTListAdapter.notifyDataSetChanged();
                        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {

                            }

                            @Override
                            public void onAdShow(View view, int type) {

                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {

                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                // Notifying again once rendered lets the row show the ad at its
                                // final size.
                                mTTListAdapter.notifyDataSetChanged();
                            }

                        });
                        // Rendering starts only after the listener is attached, so its callbacks
                        // reach that listener.
                        expressAd.render();
                    } else {
                        // Once one ad fails to fit, the rest of the batch is not placed.
                        break;
                    }
                }
            }
        });
    }
}
