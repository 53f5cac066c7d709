/*
 * Shows one cartoon's header (title, author, description, tag, cover) above a paged chapter list.
 * The cartoon arrives as a PPCartoon parcelled into the intent by start, and initInjector unpacks
 * it before the presenter is created. initData fills the header, wires the adapter and the
 * favourite, refresh and load-more listeners. All of these call the presenter, which answers
 * through onLoadSuccess, onLoadFail and onOperateSuccess. Tapping a chapter opens
 * PPCartoonDetailActivity; from the third chapter on, the tap first needs a logged-in user whose
 * point is not negative, and it sends a trade.
 */
package com.evvenix.qjnn.view.activity.cartoon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.base.observer.MyObserver;
import com.evvenix.qjnn.bean.PPCartoon;
import com.evvenix.qjnn.bean.PPCartoonChapter;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.bean.UserFav;
import com.evvenix.qjnn.bean.UserFavInteractResult;
import com.evvenix.qjnn.constant.UserFavTypeEnum;
import com.evvenix.qjnn.log.RsLogger;
import com.evvenix.qjnn.log.RsLoggerManager;
import com.evvenix.qjnn.manager.TradeManager;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.presenter.PPCartoonChapterPresenter;
import com.evvenix.qjnn.presenter.contract.PPCartoonChapterContract;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.utils.PPCartoonImgDownloader;
import com.evvenix.qjnn.view.activity.RewardVideoActivity;
import com.evvenix.qjnn.view.activity.user.UserLoginActivity;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.evvenix.qjnn.view.adapter.cartoon.PPCartoonChapterListAdapter;
import com.evvenix.qjnn.widget.CoverImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PPCartoonChapterActivity extends BackActivity<PPCartoonChapterContract.Presenter>
        implements PPCartoonChapterContract.View, BaseAdapter.OnItemClickListener {

    /**
     * Tag passed to rsLogger when a free chapter is opened.
     */
    private static String TAG = "PPCartoonChapterActivity";

    @BindView(R.id.recycler_view_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.author)
    TextView mAuthor;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.thumb)
    CoverImageView mThumb;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fav)
    FloatingActionButton mFloatFav;

    private LinearLayoutManager mLayoutManager;
    private PPCartoonChapterListAdapter mResultAdapter;

    /**
     * Set in initInjector and read later by initData and favoritePost, which assume initInjector
     * found a usable cartoon.
     */
    private PPCartoon cartoon;
    private RsLogger rsLogger = RsLoggerManager.getLogger();

    /**
     * The extra key written here must match the key read back in initInjector.
     */
    public static void start(Context context, PPCartoon object) {
        Intent intent = new Intent(context, PPCartoonChapterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cimoc.intent.extra.EXTRA_IS_CARTOON", object);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected PPCartoonChapterContract.Presenter initInjector() {
        cartoon = getIntent().getExtras().getParcelable("cimoc.intent.extra.EXTRA_IS_CARTOON");
        // A missing cartoon or a zero id or bookId closes the screen with no presenter. The
        // chapter list is fetched by bookId, while favourites use id, so both must be set.
        if (cartoon == null || cartoon.getId() == 0 || cartoon.getBookId() == 0) {
            finish();
            return null;
        }
        // The presenter is bound to the book, so refresh and fetchList need no arguments.
        mPresenter = new PPCartoonChapterPresenter(cartoon.getBookId());
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_pp_cartoon_chapter;
    }

    @Override
    protected void initData() {
        mTitle.setText(cartoon.getTitle());
        if (mToolbar != null) {
            mToolbar.setTitle(cartoon.getTitle());
        }
        StringBuilder sb = new StringBuilder();
        sb.append("作者：" + cartoon.getAuthor());
        // Cover URLs containing "html" are fetched as raw bytes through PPCartoonImgDownloader and
        // decoded by LoadImage. Any other URL goes straight to Glide, with resource caching and
        // the default cover as placeholder.
        if (cartoon.getThumb().indexOf("html") != -1) {
            LoadImage(mThumb, cartoon.getThumb());
        } else {
            Glide.with(this).load(Uri.parse(cartoon.getThumb())).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
                    .placeholder(R.drawable.img_cover_default).into(mThumb);
        }
        mAuthor.setText(sb);
        mDesc.setText("简介：" + cartoon.getDescription());
        mType.setText("类型：" + cartoon.getTag());

        mLayoutManager = new LinearLayoutManager(this);
        // The adapter starts empty and grows only through onLoadSuccess.
        mResultAdapter = new PPCartoonChapterListAdapter(this, new ArrayList<>());
        mRecyclerView.setHasFixedSize(true);
        mResultAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mResultAdapter);
        mFloatFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favourite needs a logged-in user because favoritePost reads the user's id.
                if (!UserManager.uniqueInstance().isLogin()) {
                    HintUtils.showToast(PPCartoonChapterActivity.this, "请先登录");
                    return;
                }
                favoritePost();
                // The button is hidden as soon as the request is sent, without waiting for
                // onOperateSuccess, so it cannot be tapped twice on this screen.
                mFloatFav.setVisibility(View.GONE);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // onLoadSuccess always appends, so the list is emptied first; a pull-to-refresh
                // then replaces the chapters instead of duplicating them.
                mResultAdapter.clear();
                mResultAdapter.notifyDataSetChanged();
                mPresenter.refresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The next page is tracked by the presenter; its result is appended to the
                // existing chapters.
                mPresenter.fetchList();
            }
        });
    }

    /**
     * Sends two presenter calls for one tap: a fav count increase of 1 and an interact with a
     * UserFav of type PPCARTOON for this cartoon and the current user. The server message comes
     * back through onOperateSuccess.
     */
    public void favoritePost() {
        if (cartoon.getId() <= 0) {
            return;
        }
        mPresenter.updateFavCount(1, cartoon.getId());
        UserFav favItem = new UserFav();
        favItem.setType(UserFavTypeEnum.PPCARTOON.getIndex());
        favItem.setUserId(UserManager.uniqueInstance().getUser().getId());
        favItem.setTypeId(cartoon.getId());
        mPresenter.interact(favItem);
    }


    /**
     * autoRefresh fires the OnRefreshListener set in initData, so the first load takes the same
     * clear-and-refresh path as a manual pull. The dialog shown here is hidden by onLoadSuccess or
     * onLoadFail.
     */
    @Override
    protected void firstRequest() {
        showProgressDialog();
        refreshLayout.autoRefresh();
    }

    @Override
    protected String getDefaultTitle() {
        return "详情";
    }

    /**
     * Downloads the bytes on AsyncTask's thread pool and delivers them on the main thread. Glide
     * then decodes them to a bitmap, shown center-cropped; if Glide fails, the default cover error
     * drawable is set.
     */
    private void LoadImage(ImageView view, String url) {
        PPCartoonImgDownloader.getInstance().
                downloadImage(url).subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<byte[]>() {

                    @Override
                    public void onNext(byte[] bytes) {
                        Glide.with(PPCartoonChapterActivity.this).asBitmap()
                                .load(bytes).apply(new RequestOptions()
                                .error(R.drawable.img_cover_default)
                                .placeholder(R.drawable.img_cover_default)).
                                into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource,
                                            Transition<? super Bitmap> transition) {
                                        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        view.setImageBitmap(resource);
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        view.setImageDrawable(errorDrawable);
                                    }
                                });
                    }

                    // A failed download is ignored, so the thumbnail keeps whatever it showed
                    // before.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void onLoadSuccess(List<PPCartoonChapter> result) {
        // Both indicators are closed because the answer may belong to either a refresh or a
        // load-more request.
        hideProgressDialog();
        // A null result only stops the indicators and leaves the list as it is.
        if (result != null) {
            mResultAdapter.addAll(result);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadFail() {
        hideProgressDialog();
        HintUtils.showToast(this, "加载失败");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onOperateSuccess(UserFavInteractResult result) {
        HintUtils.showToast(this, result.getMessage());
    }

    @Override
    public void onItemClick(View v, int position) {
        PPCartoonChapter chapter = mResultAdapter.getItem(position);
        // Positions 0 and 1 open directly. From position 2 the user must be logged in and have a
        // point that is null or at least 0. Example: position 2 with point -1 shows a toast and
        // opens RewardVideoActivity, and neither the trade nor the chapter is opened.
        if (position > 1) {
            if (UserManager.uniqueInstance().getUser() == null) {
                HintUtils.showToast(this, "请先登录");
                UserLoginActivity.start(this);
                return;
            }
            User user = UserManager.uniqueInstance().getUser();
            if (user.getPoint() != null && user.getPoint() < 0) {
                HintUtils.showToast(this, "积分不足啦，看看其他的吧");
                RewardVideoActivity.start(this);
                return;
            }
            try {
                // The cost comes from preferences and defaults to 0. Any exception from the trade
                // is swallowed, so the chapter still opens.
                Long cost = mPreference.getLong("PREF_PP_CARTOON_COST", 0L);
                Long ChapteredId = chapter.getChapterId();
                TradeManager.uniqueInstance().sendPPCartoonTrade(ChapteredId, cost);
            } catch (Exception e) {
            }
            if (chapter != null) {
                PPCartoonDetailActivity.start(this, chapter.getChapterId(), chapter.getBookId());
            }
        } else {
            if (chapter != null) {
                PPCartoonDetailActivity.start(this, chapter.getChapterId(), chapter.getBookId());
            }
            rsLogger.d(TAG, "前两章免费~~");
        }
    }
}
