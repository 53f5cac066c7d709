/*
 * Shows the book store home page: a banner of featured covers and two three-column grids of books,
 * with a spinning loader until the data arrives. bindView starts the loader, wires the two section
 * headers, and asks the presenter to fetch the page data. The presenter answers through
 * onLoadSuccess, which hides the loader, feeds cover URLs to the banner, and builds the grids from
 * the recommendation lists. A banner click copies the chosen book into a SearchBookBean, parks it
 * in BitIntentDataManager under a key, and opens BookDetailActivity with that key. Banner autoplay
 * follows the fragment's visibility hint.
 */
package com.evvenix.qjnn.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.bean.BookHomePage;
import com.evvenix.qjnn.bean.BookInfoBean;
import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.mvp.BitIntentDataManager;
import com.evvenix.qjnn.presenter.NewBookHomePagePresenter;
import com.evvenix.qjnn.presenter.contract.NewBookHomePageContract;
import com.evvenix.qjnn.view.activity.BookDetailActivity;
import com.evvenix.qjnn.view.activity.NewBookListActivity;
import com.evvenix.qjnn.view.adapter.NewBookHomePageAdapter;
import com.evvenix.qjnn.widget.CoverImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城首页
 */
public class NewBookHomePageFragment extends MBaseFragment<NewBookHomePageContract.Presenter> implements NewBookHomePageContract.View {
    private static String TAG = "NewBookHomePageFragment";
    @BindView(R.id.rank_list)
    RecyclerView rankList;
    @BindView(R.id.new_list)
    RecyclerView newList;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.ll_loading)
    LinearLayout llLoding;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rl_rank)
    RelativeLayout rlRank;
    @BindView(R.id.rl_new)
    RelativeLayout rlNew;
    @BindView(R.id.content)
    NestedScrollView contentView;

    /**
     * This animation is created in initAnimation and reused by showRotaLoading, which starts or
     * cancels it.
     */
    private RotateAnimation animation;
    private boolean mIsPrepared;

    public static Fragment newInstance() {
        return new NewBookHomePageFragment();
    }

    @Override
    protected NewBookHomePageContract.Presenter initInjector() {
        return new NewBookHomePagePresenter();
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_book_home_page;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {
        // initAnimation must run before showRotaLoading, because showRotaLoading calls
        // animation.startNow() and would throw on a null animation.
        initAnimation();
        showRotaLoading(true);
        mIsPrepared = true;

        rlRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both headers open NewBookListActivity, differing only in the title string and
                // the numeric argument, 1 here and 2 below.
                NewBookListActivity.start(getActivity(), "精品荟萃", 1);
            }
        });
        rlNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewBookListActivity.start(getActivity(), "人气推荐", 2);
            }
        });
        // The fetch is started last, so the loader is already showing and the listeners are in
        // place when the result comes back.
        mPresenter.fetchBookHomePage();
    }

    private void initAnimation() {
        llLoding.setVisibility(View.VISIBLE);
        // The pivot is 0.5 of the view's own width and height, so the icon spins around its
        // center.
        animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(3000);//设置动画持续时间
        animation.setInterpolator(new LinearInterpolator());
        // A repeat count of 10 means 11 runs in total; at 3000 ms each, the spinner turns for at
        // most 33 seconds unless showRotaLoading(false) cancels it sooner.
        animation.setRepeatCount(10);
        ivLoading.setAnimation(animation);
        animation.startNow(); //开始加载
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stop autoplay while the page is hidden, and start it again when it shows. The null check
        // matters because this hint can arrive before views are bound or after unbind.
        if (mBanner != null && !isVisibleToUser) {
            mBanner.stopAutoPlay();
        } else if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onLoadFailed() {

    }


    /**
     * The loader is hidden and the content shown even when bookHomePage is null, so a null result
     * leaves an empty content area rather than a spinner.
     */
    @Override
    public void onLoadSuccess(BookHomePage bookHomePage) {
        showRotaLoading(false);
        // The banner is only configured when at least one banner book exists; with none, it is
        // left untouched.
        if (bookHomePage != null && bookHomePage.getBanners() != null && bookHomePage.getBanners().size() > 0) {
            // picSet is built in the same order as bannerPosts, so banner position i always refers
            // to bannerPosts.get(i) in the click handler below.
            List<String> picSet = new ArrayList<>();
            final List<BookInfoBean> bannerPosts = bookHomePage.getBanners();
            for (BookInfoBean bannerPost : bannerPosts) {
                picSet.add(bannerPost.getCoverUrl());
            }
            mBanner.setImages(picSet).setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // RESOURCE caching stores the decoded, center-cropped image on disk, and
                    // dontAnimate skips Glide's fade-in while the banner pages.
                    Glide.with(context).load(path).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(imageView);
                }

                @Override
                public ImageView createImageView(Context context) {
                    // Each banner page uses a CoverImageView in place of a plain ImageView.
                    return new CoverImageView(context);
                }
            }).start();
            // 设置点击
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // bannerPosts is final so this anonymous listener can capture it; the list is
                    // fixed when this method runs.
                    if (bannerPosts.get(position) != null) {
                        BookInfoBean selectedBook = bannerPosts.get(position);
                        SearchBookBean searchBookBean = new SearchBookBean();

                        searchBookBean.setNoteUrl(selectedBook.getNoteUrl());
                        searchBookBean.setChapterUrl(selectedBook.getChapterUrl());
                        searchBookBean.setTag(selectedBook.getTag());
                        searchBookBean.setOrigin(selectedBook.getOrigin());
                        searchBookBean.setAuthor(selectedBook.getAuthor());
                        searchBookBean.setCoverUrl(selectedBook.getCoverUrl());
                        searchBookBean.setName(selectedBook.getName());
                        searchBookBean.setIntroduce(selectedBook.getIntroduce());
                        // The bean is not put into the Intent; it is stored in
                        // BitIntentDataManager under this timestamp string, and only the key
                        // string travels in the extras as data_key. Two clicks in the same
                        // millisecond would produce the same key.
                        String key = String.valueOf(System.currentTimeMillis());
                        Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                        intent.putExtra("openFrom", 2);
                        intent.putExtra("data_key", key);
                        BitIntentDataManager.getInstance().putData(key, searchBookBean);
                        startActivityByAnim(intent, android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
            });

        }
        // Exactly two recommendation groups are expected: the first fills rankList and the second
        // fills newList. With any other count, for example one or three, neither grid is built.
        if (bookHomePage != null && bookHomePage.getRecList() != null && bookHomePage.getRecList().size() == 2) {
            buildList(rankList, bookHomePage.getRecList().get(0).getItems());
            buildList(newList, bookHomePage.getRecList().get(1).getItems());
        }

    }


    /**
     * A new layout manager and adapter are created on each call, so a repeat load replaces the
     * grid's contents instead of appending to them. With three columns, six books give two rows.
     */
    private void buildList(RecyclerView recyclerView, List<BookInfoBean> bookInfoBeans) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        NewBookHomePageAdapter adapter = new NewBookHomePageAdapter(getActivity(), bookInfoBeans);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        // This keeps the grid from taking focus in touch mode while it sits inside the
        // NestedScrollView.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The loader and the content are mutually exclusive: true shows the loader and hides the
     * scroll view, and false does the opposite and stops the rotation.
     */
    private void showRotaLoading(boolean isShow) {
        if (isShow) {
            llLoding.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            animation.startNow();
        } else {
            llLoding.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            animation.cancel();
        }
    }
}
