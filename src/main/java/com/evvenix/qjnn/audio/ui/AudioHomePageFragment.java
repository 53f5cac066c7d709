/*
 * Shows the audio home page: a rotating image banner, two three-column grids of recommended audio,
 * a search box and shortcut buttons that open audio lists or a filter screen. The page data is
 * fetched through AudioHomePagePresenter, and only once the page has been made visible. mIsFirst
 * and mIsVisible together gate that request in firstRequest, and fetching stops once a load
 * succeeds. The presenter answers through onLoadSuccess or onLoadFail, and onLoadSuccess turns the
 * banner entries and the two recommendation lists into views. Banner auto-play starts and stops as
 * the page's visibility hint changes.
 */
package com.evvenix.qjnn.audio.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.bean.Audio;
import com.evvenix.qjnn.bean.AudioHomePage;
import com.evvenix.qjnn.presenter.AudioHomePagePresenter;
import com.evvenix.qjnn.presenter.contract.AudioHomePageContract;
import com.evvenix.qjnn.view.activity.AudioSearchActivity;
import com.evvenix.qjnn.view.adapter.audio.AudioHomePageAdapter;
import com.evvenix.qjnn.widget.CoverImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AudioHomePageFragment extends MBaseFragment<AudioHomePageContract.Presenter> implements AudioHomePageContract.View {
    private static String TAG = "AudioHomePageFragment";

    @BindView(R.id.author)
    ImageButton authorIbn;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.mic)
    ImageButton micIbn;
    @BindView(R.id.new_list)
    RecyclerView newList;
    @BindView(R.id.rank_list)
    RecyclerView rankList;
    @BindView(R.id.rl_new)
    RelativeLayout rlNew;
    @BindView(R.id.rl_rank)
    RelativeLayout rlRank;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.sleepy)
    ImageButton sleepyIbn;
    @BindView(R.id.song)
    ImageButton songIbn;
    @BindView(R.id.talkshow)
    ImageButton talkShowIbn;

    /**
     * Stays true until a load succeeds, so after a failed fetch the next call to firstRequest that
     * passes the gate fetches again.
     */
    private boolean mIsFirst = true;
    /**
     * Set when the page is reported visible; while it is false firstRequest skips the fetch, so a
     * page that has not been shown does not load.
     */
    private boolean mIsVisible = false;

    public static AudioHomePageFragment newInstance() {
        return new AudioHomePageFragment();
    }

    @Override
    protected AudioHomePageContract.Presenter initInjector() {
        return new AudioHomePagePresenter();
    }

    @Override
    protected void bindView() {
        setClickListeners();
    }

    @Override
    protected void firstRequest() {
        // Load only once, and only when the page is actually shown
        if (mIsFirst && mIsVisible) {
            // The progress bar is hidden again in onLoadSuccess or onLoadFail.
            showProgressBar();
            mPresenter.fetchHomePage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // mBanner is null before the views are bound and again after the binding's unbind
            // clears it, so the banner is touched only when present.
            if (mBanner != null) {
                mBanner.stopAutoPlay();
            }
        } else {
            mIsVisible = true;
            if (mBanner != null) {
                mBanner.startAutoPlay();
            }
            // Re-checks the gate: the page is fetched when it becomes visible while mIsFirst is
            // still true.
            firstRequest();
        }
    }

    /**
     * Each shortcut passes its own type code to AudioListActivity, which forwards it to the list
     * it opens: 3 to 6 for the four buttons, and 1 and 2 for the two section headers. The author
     * button opens AudioFilterActivity instead.
     */
    private void setClickListeners() {
        talkShowIbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioListActivity.start(getActivity(), getString(R.string.talk_show), 3);
            }
        });
        sleepyIbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioListActivity.start(getActivity(), getString(R.string.sleepy), 4);
            }
        });
        songIbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioListActivity.start(getActivity(), getString(R.string.song), 5);
            }
        });
        micIbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioListActivity.start(getActivity(), getString(R.string.mic), 6);
            }
        });
        authorIbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioFilterActivity.start(getActivity(), "主播专区");
            }
        });
        rlRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioListActivity.start(getActivity(), "精品荟萃", 1);
            }
        });
        rlNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioListActivity.start(getActivity(), "人气推荐", 2);
            }
        });

        // Shows a submit button, so a query can be sent without the keyboard's action key.
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Null or zero-length submissions are ignored. Any other text is trimmed before it
                // goes to AudioSearchActivity, so "  abc " searches for "abc".
                if (TextUtils.isEmpty(query)) {
                    return false;
                }
                String keyword = query.trim();
                AudioSearchActivity.start(getActivity(), keyword);
                searchView.clearFocus();
                // Returning false leaves SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    public void onLoadSuccess(AudioHomePage page) {
        // Marks the fetch as done, so later visibility changes do not request the page again.
        mIsFirst = false;
        hideProgressBar();

        // The banner is filled only when at least one entry exists; a missing or empty list leaves
        // it untouched.
        if (page != null && page.getBanners() != null && page.getBanners().size() > 0) {
            // images holds one cover per banner entry in the same order, so a click position from
            // the banner indexes straight into banners.
            List<Object> images = new ArrayList<>();
            final List<Audio> banners = page.getBanners();
            for (Audio audio : banners) {
                images.add(audio.getCover());
            }

            mBanner.setImages(images).setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Covers load without a fade, centre-cropped, with the decoded resource cached
                    // on disk.
                    Glide.with(context)
                            .load(path)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .centerCrop()
                            .into(imageView);
                }

                @Override
                public ImageView createImageView(Context context) {
                    // Each slide is a CoverImageView rather than a plain ImageView.
                    return new CoverImageView(context);
                }
            }).start();

            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // A null entry is skipped; any other entry opens its detail screen.
                    if (banners.get(position) != null) {
                        AudioDetailActivity.start(getActivity(), banners.get(position));
                    }
                }
            });
        }

        if (page != null && page.getRecLists() != null) {
            hideProgressBar();
            // The grids are filled only when exactly two recommendation lists arrive: index 0 goes
            // to rankList and index 1 to newList. With one or three lists, both grids stay as they
            // were.
            if (page.getRecLists().size() == 2) {
                buildList(rankList, page.getRecLists().get(0).getList());
                buildList(newList, page.getRecLists().get(1).getList());
            }
        }
    }

    private void buildList(RecyclerView recyclerView, List<Audio> audios) {
        // Builds a new three-column grid and adapter on each call, replacing whatever the
        // RecyclerView held before.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        AudioHomePageAdapter adapter = new AudioHomePageAdapter(getActivity(), audios);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadFail() {
        // Only hides the progress bar; mIsFirst stays true, so the next time the page becomes
        // visible it fetches again.
        hideProgressBar();
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_audio_home_page;
    }
}
