/*
 * Shows the cartoon home page: a rotating loading indicator covers the content until the presenter
 * reports back, then a banner and two three-column grids are filled from the result. initData
 * wires the header clicks and the search box and starts the spinner. The first fetch waits until
 * setUserVisibleHint marks the fragment visible, and isFirst limits it to one request.
 * onLoadSuccess and onLoadFail both swap the spinner for the content. Banner images whose address
 * contains "html" are downloaded as bytes through PPCartoonImgDownloader and LoadImage; the rest
 * load straight through Glide.
 */
package com.evvenix.qjnn.view.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.base.observer.MyObserver;
import com.evvenix.qjnn.bean.PPCartoon;
import com.evvenix.qjnn.bean.PPCartoonHomePage;
import com.evvenix.qjnn.presenter.PPCartoonHomePagePresenter;
import com.evvenix.qjnn.presenter.contract.PPCartoonHomePageContract;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.utils.PPCartoonImgDownloader;
import com.evvenix.qjnn.view.activity.CartoonSearchActivity;
import com.evvenix.qjnn.view.activity.cartoon.PPCartoonChapterActivity;
import com.evvenix.qjnn.view.activity.cartoon.PPCartoonListActivity;
import com.evvenix.qjnn.view.adapter.cartoon.PPCartoonHomePageAdapter;
import com.evvenix.qjnn.widget.CoverImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PPCartoonHomePageFragment extends MBaseFragment<PPCartoonHomePageContract.Presenter>
        implements PPCartoonHomePageContract.View {
    private static String TAG = "PPCartoonHomePageFragment";

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rank_list)
    RecyclerView rankList;
    @BindView(R.id.new_list)
    RecyclerView newList;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.ll_loading)
    LinearLayout llLoding;
    @BindView(R.id.rl_rank)
    RelativeLayout rlRank;
    @BindView(R.id.rl_new)
    RelativeLayout rlNew;
    @BindView(R.id.content)
    NestedScrollView contentView;
    @BindView(R.id.searchView)
    SearchView searchView;
    private RotateAnimation animation;
    /**
     * Set true on the first visible hint and not reset anywhere in this class; together with
     * isFirst it gates firstRequest.
     */
    private boolean mIsVisible = false;
    /**
     * Cleared as soon as fetchHomePage has been called, so later visibility changes do not request
     * the page again.
     */
    private boolean isFirst = true;

    public static PPCartoonHomePageFragment newInstance() {
        return new PPCartoonHomePageFragment();
    }

    @Override
    protected void initData() {
        // initAnimation must run before showRotaLoading, because animation is only assigned there
        // and showRotaLoading calls startNow on it.
        initAnimation();
        showRotaLoading(true);
        // The header above the rank grid opens the list screen with type 0; the one above the new
        // grid uses type 1.
        rlRank.setOnClickListener(view -> {
            PPCartoonListActivity.start(getActivity(), "精品荟萃", 0);
        });
        rlNew.setOnClickListener(view -> {
            PPCartoonListActivity.start(getActivity(), "人气推荐", 1);
        });
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submission returns without opening the search screen.
                if (TextUtils.isEmpty(query)) {
                    return false;
                }
                String key = query.trim();
                CartoonSearchActivity.start(getActivity(), key);
                // Focus is dropped from the box once the search screen has been launched.
                searchView.clearFocus();
                // Returning false in both callbacks leaves SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    protected void firstRequest() {
        // Both conditions must hold: the fragment has been shown at least once, and no fetch has
        // been made yet.
        if (mIsVisible && isFirst) {
            mPresenter.fetchHomePage();
            isFirst = false;
        }
    }

    private void initAnimation() {
        llLoding.setVisibility(View.VISIBLE);
        // Spins the loading icon about its own centre, at half its width and half its height.
        animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(3000);
        animation.setInterpolator(new LinearInterpolator());
        // Ten repeats means eleven passes of 3000 ms, so the spin ends on its own after about 33
        // seconds if no result arrives.
        animation.setRepeatCount(10);
        ivLoading.setAnimation(animation);
        animation.startNow();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // The visibility hint can arrive before the views are bound, so the banner may still
            // be null here.
            if (mBanner != null) {
                mBanner.stopAutoPlay();
            }
        } else {
            mIsVisible = true;
            if (mBanner != null) {
                mBanner.startAutoPlay();
            }
            // Each time the fragment becomes visible the first fetch is tried, and isFirst stops
            // it after the first success of the call.
            firstRequest();
        }
    }

    @Override
    public void onLoadSuccess(PPCartoonHomePage content) {
        showRotaLoading(false);
        // The banner is rebuilt only when there is at least one banner post; otherwise it keeps
        // whatever it showed before.
        if (content != null && content.getBannerPosts() != null && content.getBannerPosts().size() > 0) {
            List<String> list = new ArrayList<>();
            final List<PPCartoon> bannerPosts = content.getBannerPosts();
            for (PPCartoon ppCartoon : bannerPosts) {
                // Only the thumbnail addresses go to the banner; bannerPosts keeps the matching
                // objects so a click position maps back to its cartoon.
                list.add(ppCartoon.getThumb());
            }
            mBanner.setImages(list).setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // The cast holds because the image list built above contains only thumb
                    // strings.
                    if (((String) path).indexOf("html") != -1) {// 含 html 的地址走专用下载器
                        LoadImage(imageView, String.valueOf(path));
                    } else {
                        // Caches the decoded resource on disk, crops to fill the view and skips
                        // Glide's animation, so banner pages swap without a fade.
                        RequestOptions mRequestOptions = new RequestOptions()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .centerCrop();

                        Glide.with(context).load(path).apply(mRequestOptions).into(imageView);
                    }
                }

                @Override
                public ImageView createImageView(Context context) {
                    // Each banner page is drawn in a CoverImageView rather than a plain ImageView.
                    return new CoverImageView(context);
                }
            }).start();

            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // position indexes bannerPosts directly, in the same order in which the
                    // thumbnails were added to the banner.
                    if (bannerPosts.get(position) != null) {
                        PPCartoon cartoon = bannerPosts.get(position);
                        PPCartoonChapterActivity.start(getActivity(), cartoon);
                    }
                }
            });
        }

        // The grids are filled only when there are exactly two recommendation lists: the first
        // goes to rankList and the second to newList. Any other count leaves both grids untouched,
        // though hideProgressBar is still called.
        if (content != null && content.getRecPostLists() != null) {
            hideProgressBar();
            if (content.getRecPostLists().size() == 2) {
                buildList(rankList, content.getRecPostLists().get(0).getList());
                buildList(newList, content.getRecPostLists().get(1).getList());
            }
        }
    }


    /**
     * Fetches the image bytes on the AsyncTask thread pool and handles the result on the main
     * thread, where Glide decodes them into a bitmap for iv. A failed download sets the default
     * cover; a failed decode sets Glide's error drawable, which the options set to that same
     * cover.
     */
    private void LoadImage(final ImageView iv, String url) {
        PPCartoonImgDownloader.getInstance().downloadImage(url)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<byte[]>() {
                    @Override
                    public void onNext(byte[] bytes) {
                        Glide.with(getActivity())
                                .asBitmap()
                                .load(bytes)
                                .apply(new RequestOptions().
                                        error(R.drawable.img_cover_default).placeholder(R.drawable.img_cover_default))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // The scale type is set here because the bitmap is put on
                                        // the view by hand, not through Glide's into(ImageView).
                                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        iv.setImageBitmap(resource);
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        iv.setImageDrawable(errorDrawable);
                                    }
                                });
                    }


                    @Override
                    public void onError(Throwable e) {
                        iv.setImageResource(R.drawable.img_cover_default);
                    }
                });
    }

    private void buildList(RecyclerView recyclerView, List<PPCartoon> recLists) {
        // Three columns per row; each call makes a new manager and adapter, replacing any set on
        // this RecyclerView before.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        PPCartoonHomePageAdapter ppCartoonHomePageAdapter = new PPCartoonHomePageAdapter(getActivity(), recLists);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(ppCartoonHomePageAdapter);
    }


    /**
     * Swaps the loading panel and the scroll content, so after this call exactly one of the two is
     * visible, and starts or cancels the spin to match.
     */
    private void showRotaLoading(boolean show) {
        if (show) {
            llLoding.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            animation.startNow();
        } else {
            llLoding.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            animation.cancel();
        }
    }

    @Override
    public void onLoadFail() {
        // The spinner is hidden even on failure, so the content area is shown behind the toast.
        showRotaLoading(false);
        HintUtils.showToast(getActivity(), "加载失败");
    }

    @Override
    protected PPCartoonHomePageContract.Presenter initInjector() {
        return new PPCartoonHomePagePresenter();
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_pp_cartoon_home_page;
    }
}
