/*
 * Stand-in for Banner 1.4 (not served here): an autoplaying ViewPager of images. Own code written
 * from the app's calls.
 */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * start() makes one slide per image with the ImageLoader and, with two or more slides, moves to the
 * next one every {@link #DELAY_MILLIS} ms, wrapping to the first. A touch holds the autoplay; its
 * release, or the banner's return to the window, resumes it after start(). A tap on a slide calls the OnBannerListener with its position.
 */
public class Banner extends FrameLayout {
    private static final int DELAY_MILLIS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewPager viewPager;
    private final List<ImageView> slides = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener onBannerListener;
    private boolean started;

    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            if (slides.size() > 1) {
                // Wraps by paging back from the last slide to the first; the library pads its
                // pager with an extra page at each end, so its loop runs on without that backward
                // slide.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % slides.size());
                handler.postDelayed(this, DELAY_MILLIS);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls == null ? new ArrayList<>() : new ArrayList<>(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        onBannerListener = listener;
        return this;
    }

    /** Builds the slides from the images given so far, shows the first, and starts the autoplay. */
    public Banner start() {
        stopAutoPlay();
        slides.clear();
        for (int i = 0; i < images.size(); i++) {
            ImageView slide = imageLoader.createImageView(getContext());
            final int position = i;
            slide.setOnClickListener(v -> {
                if (onBannerListener != null) {
                    onBannerListener.OnBannerClick(position);
                }
            });
            imageLoader.displayImage(getContext(), images.get(i), slide);
            slides.add(slide);
        }
        // No indicator or titles are drawn here; the library's banner shows circle indicators by
        // default.
        viewPager.setAdapter(new SlideAdapter());
        started = true;
        resumeAutoPlay();
        return this;
    }

    /** Resumes the autoplay after start(); before it there is nothing to play. */
    public void startAutoPlay() {
        resumeAutoPlay();
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(nextSlide);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            resumeAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void resumeAutoPlay() {
        if (started) {
            stopAutoPlay();
            handler.postDelayed(nextSlide, DELAY_MILLIS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resumeAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View slide = slides.get(position);
            container.addView(slide);
            return slide;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
