/*
 * Shows the images of one chapter, identified by chapterId and bookId long extras written by
 * start. initInjector builds the presenter for the chapter, and firstRequest asks it for content.
 * onLoadSuccess renders the images in a RecyclerView when the first URL contains "html", and
 * otherwise as generated HTML in a WebView. Load-more at the bottom gates on login and points,
 * sends a trade and asks for the next chapter of the book. The title refresh button reloads and
 * replaces the current images.
 */
package com.evvenix.qjnn.view.activity.cartoon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.bean.PPCartoonChapter;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.AdvertManager;
import com.evvenix.qjnn.manager.TradeManager;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.presenter.PPCartoonDetailPresenter;
import com.evvenix.qjnn.presenter.contract.PPCartoonDetailContract;
import com.evvenix.qjnn.utils.CollectionUtils;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.view.activity.RewardVideoActivity;
import com.evvenix.qjnn.view.activity.user.UserLoginActivity;
import com.evvenix.qjnn.view.adapter.cartoon.PPCartoonDetailAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

public class PPCartoonDetailActivity extends BackActivity<PPCartoonDetailContract.Presenter> implements PPCartoonDetailContract.View {

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.ll_title_refresh)
    FrameLayout llRefresh;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    PPCartoonDetailAdapter adapter;
    /** Set by 刷新: the next answer replaces the pictures shown instead of being appended. */
    private boolean mRefreshing;

    /**
     * Read from the intent; 0 when the extra is absent.
     */
    private Long mChapterId;
    private Long mBookId;

    public static void start(Context context, Long chapterId, Long bookId) {
        Intent intent = new Intent(context, PPCartoonDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("reader.intent.extra.EXTRA_IS_LONG", chapterId);
        bundle.putLong("reader.intent.extra.EXTRA_ID", bookId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Setting mRefreshing makes the next successful answer clear the adapter before adding,
        // instead of appending.
        llRefresh.setOnClickListener(v -> {
            showProgressDialog();
            mRefreshing = true;
            mPresenter.refreshContent();
        });
    }

    @Override
    protected void bindView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new PPCartoonDetailAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Pull-down is disabled; only the bottom load-more gesture is used, to move to the next
        // chapter.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Every early return also finishes load-more, so the indicator does not keep spinning
            // after the login or points gate stops the request.
            if (UserManager.uniqueInstance().getUser() == null) {
                HintUtils.showToast(this, "请先登录");
                UserLoginActivity.start(this);
                refreshLayout.finishLoadmore();
                return;
            }
            User user = UserManager.uniqueInstance().getUser();
            if (user.getPoint() != null && user.getPoint() < 0) {
                HintUtils.showToast(this, "积分不足啦，看看其他的吧");
                RewardVideoActivity.start(this);
                refreshLayout.finishLoadmore();
                return;
            }
            try {
                // The cost defaults to 0, and the trade is charged for mChapterId as read from the
                // intent. Exceptions are swallowed, so the next chapter is still requested.
                Long cost = mPreference.getLong("PREF_PP_CARTOON_COST", 0L);
                TradeManager.uniqueInstance().sendPPCartoonTrade(mChapterId, cost);
            } catch (Exception e) {
            }
            // The answer arrives in onLoadSuccess with mRefreshing false, so in list mode the new
            // images are appended below the current ones.
            mPresenter.getNextChapterContent(mBookId);
        });
    }

    @Override
    protected void firstRequest() {
        mPresenter.getContent();
        showProgressDialog();
    }

    @Override
    protected PPCartoonDetailContract.Presenter initInjector() {
        mChapterId = getIntent().getLongExtra("reader.intent.extra.EXTRA_IS_LONG", 0L);
        mBookId = getIntent().getLongExtra("reader.intent.extra.EXTRA_ID", 0L);
        // finish() only schedules the close; the presenter is still built and returned for the 0
        // id.
        if (mChapterId == 0) {
            finish();
        }
        mPresenter = new PPCartoonDetailPresenter(this.mChapterId);
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    protected String getDefaultTitle() {
        return "详情";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_pp_cartoon_detail;
    }

    @Override
    public void onLoadSuccess(PPCartoonChapter result) {
        hideProgressDialog();
        HintUtils.showToast(this, "加载成功");
        if (mToolbar != null && result != null) {
            mToolbar.setTitle(result.getName());
        }
        // A null answer or an empty image list skips rendering and the advert, and only resets the
        // refresh flag and indicator.
        if (result != null && !CollectionUtils.isEmpty(result.getImage())) {
            // Only the first URL picks the display mode for the whole chapter.
            if (result.getImage().get(0).indexOf("html") != -1) {

                mWebView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if (mRefreshing) {
                    adapter.clear();
                }
                adapter.addAll(result.getImage());
                adapter.notifyDataSetChanged();
            } else {

                mWebView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                // Each URL is HTML-escaped (null becomes empty) into an img tag followed by a line
                // break, and the CSS stretches images to full width. Example: two URLs give two
                // stacked full-width images.
                String image = "";
                for (String s : result.getImage()) {
                    image += "<img src='" + TextUtils.htmlEncode(s == null ? "" : s) + "'/><br/>";
                }
                String data = "<html>" +
                        "<header>" +
                        "<style type=\"text/css\"> " +
                        "img {" +
                        "width:100%;" +
                        "height:auto;" +
                        "}" +
                        "body {" +
                        "font-size:22px;" +
                        "}" +
                        "</style>" +
                        "</header>" +
                        image +
                        "</body></html>";
                // loadData replaces the whole page, so in WebView mode both refresh and next
                // chapter replace the shown images.
                mWebView.loadData(data, "text/html;charset=UTF-8", null);
            }

            // At most one interstitial per activity instance, on the first successful load with
            // images. It appears only if AdvertManager's count and time check passes, and the show
            // time is recorded afterwards.
            if (isFirst && AdvertManager.uniqueInstance().checkShowInterteristalAd("PREF_CATOON_AD_SHOW_COUNT"
                    , AdvertManager.uniqueInstance().showPPCartoonInterteristaADTime)) {
                if(isFirst){
                    AdvertManager.uniqueInstance().showInterteristalAd(this, 2);
                    AdvertManager.uniqueInstance().updateInterteristalShowTime(System.currentTimeMillis()
                            , 2);
                    isFirst = false;
                }
            }
        }
        // Cleared after every answer, so only the load started by the refresh button replaces the
        // list.
        mRefreshing = false;
        refreshLayout.finishLoadmore();
    }

    /**
     * Cleared once the interstitial has been shown.
     */
    private boolean isFirst = true;

    @Override
    public void onLoadFail() {
        hideProgressDialog();
        HintUtils.showToast(this, "加载失败");
        mRefreshing = false;
        refreshLayout.finishLoadmore();
    }
}
