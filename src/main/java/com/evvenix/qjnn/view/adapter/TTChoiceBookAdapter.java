/*
 * Shows a RecyclerView list that mixes book search results with the ad SDK's express feed ads.
 * getItemViewType gives each item a row type: a book row for a SearchBookBean, and one of five ad
 * types, chosen by image mode, for a TTNativeExpressAd. onCreateViewHolder builds an ad container
 * or a book row from that type. onBindViewHolder then either moves the ad's express view into the
 * container and attaches a download listener, or fills the book fields and wires a click that
 * opens BookDetailActivity. The holder-to-listener map is shared by bindData, bindDownloadListener
 * and each listener's isValid check, so only a holder's latest listener shows toasts.
 */
package com.evvenix.qjnn.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.BookKindBean;
import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.mvp.BitIntentDataManager;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.utils.StringUtils;
import com.evvenix.qjnn.view.activity.BookDetailActivity;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.evvenix.qjnn.widget.CoverImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class TTChoiceBookAdapter extends BaseAdapter {

    public static final String TAG = "TTChoiceBookAdapter";

    private static final int FOOTER_VIEW_COUNT = 1;

    /**
     * Holds at most one download listener per ad holder, that of the download ad it shows. Weak keys
     * let a holder that RecyclerView drops be collected without the map keeping it alive.
     */
    private Map<VideoAdViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();
    /**
     * Held as an Activity rather than a plain context so binding can check isFinishing, tie Glide
     * loads to it and start the detail screen from it.
     */
    private Activity activity;

    /**
     * 信息流广告类型--组图
     */
    private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;

    /**
     * 信息流广告类型--小图
     */
    private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;

    /**
     * 信息流广告类型--大图
     */
    private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;

    /**
     * 信息流广告类型--视频
     */
    private static final int ITEM_VIEW_TYPE_VIDEO = 4;

    /**
     * 信息流广告类型--竖版大图
     */
    private static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;


    /**
     * Row type of a book result; getItemViewType also returns it for any position at or past the
     * end of the data set.
     */
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;


    /**
     * The list holds SearchBookBean and TTNativeExpressAd objects side by side; getItemViewType
     * and onBindViewHolder tell them apart by their class.
     */
    public TTChoiceBookAdapter(Activity context, List<Object> data) {
        super(context, data);
        this.activity = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All five ad types use the same container layout, but as separate view types RecyclerView
        // pools their holders apart per image mode.
        if (viewType == ITEM_VIEW_TYPE_GROUP_PIC_AD || viewType == ITEM_VIEW_TYPE_SMALL_PIC_AD
                || viewType == ITEM_VIEW_TYPE_LARGE_PIC_AD || viewType == ITEM_VIEW_TYPE_VIDEO
                || viewType == ITEM_VIEW_TYPE_VERTICAL_IMG) {
            return new VideoAdViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.listitem_ad_native_express, parent, false));
        } else {
            // Every other view type, including any value the base class's getItemViewType returns,
            // gets a book row.
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_book, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VideoAdViewHolder) {
            // The cast holds because an ad holder is only created for a view type that
            // getItemViewType gives to a TTNativeExpressAd item.
            final TTNativeExpressAd ad = (TTNativeExpressAd) getDateSet().get(position);
            VideoAdViewHolder adViewHolder = (VideoAdViewHolder) holder;
            bindData(adViewHolder, ad);
            // If the layout has no view with that id, the ad still gets its download listener but
            // nothing is placed on screen.
            if (adViewHolder.videoView != null) {
                View adView = ad.getExpressAdView();
                // A View can have only one parent, so the ad view is first taken from the
                // container of another recycled holder that still shows it. Clearing the container
                // first removes the previous ad's view from a recycled holder.
                if (adView != null) {
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    adViewHolder.videoView.removeAllViews();
                    adViewHolder.videoView.addView(adView);
                }
            }
        } else if (holder instanceof MyViewHolder) {
            final MyViewHolder itemHolder = (MyViewHolder) holder;
            final SearchBookBean bean = (SearchBookBean) mDataSet.get(position);

            // Glide rejects requests tied to a destroyed activity, so the cover load is skipped
            // once the activity is finishing; the image view then keeps whatever it showed before.
            if (!activity.isFinishing()) {
                Glide.with(activity).
                        load(bean.getCoverUrl()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
                        .placeholder(R.drawable.img_cover_default)
                        .into(itemHolder.ivCover);
            }

            String name = bean.getName();

            String author = bean.getAuthor();
            if (author != null && author.trim().length() > 0) {
                // For name "Foo" and author "Bar" this gives "Foo (Bar)"; a null, empty or
                // all-space author leaves the name alone.
                name = String.format("%s (%s)", name, author);
            }
            itemHolder.tvName.setText(name);
            // Built from the bean's kind string; its kind, word and state parts each drive one
            // optional label below.
            BookKindBean kindBean = new BookKindBean(bean.getKind());

            // Each optional label is set to visible or gone on every bind, both ways, because a
            // recycled holder may still carry the visibility left by an earlier book.
            if (StringUtils.isTrimEmpty(kindBean.getKind())) {
                itemHolder.tvKind.setVisibility(View.GONE);
            } else {
                itemHolder.tvKind.setVisibility(View.VISIBLE);
                itemHolder.tvKind.setText(kindBean.getKind());
            }

            if (StringUtils.isTrimEmpty(kindBean.getWordsS())) {
                itemHolder.tvWords.setVisibility(View.GONE);
            } else {
                itemHolder.tvWords.setVisibility(View.VISIBLE);
                itemHolder.tvWords.setText(kindBean.getWordsS());
            }

            if (StringUtils.isTrimEmpty(kindBean.getState())) {
                itemHolder.tvState.setVisibility(View.GONE);
            } else {
                itemHolder.tvState.setVisibility(View.VISIBLE);
                itemHolder.tvState.setText(kindBean.getState());
            }

            if (StringUtils.isTrimEmpty(bean.getOrigin())) {
                itemHolder.tvOrigin.setVisibility(View.GONE);
            } else {
                itemHolder.tvOrigin.setVisibility(View.VISIBLE);
                // The origin is placed into the origin_format string resource rather than shown
                // bare.
                itemHolder.tvOrigin.setText(activity.getString(R.string.origin_format, bean.getOrigin()));
            }


            if (StringUtils.isTrimEmpty(bean.getLastChapter())) {
                itemHolder.tvLasted.setVisibility(View.GONE);
            } else {
                itemHolder.tvLasted.setText(bean.getLastChapter());
                itemHolder.tvLasted.setVisibility(View.VISIBLE);
            }


            if (StringUtils.isTrimEmpty(bean.getIntroduce())) {
                itemHolder.tvIntroduce.setVisibility(View.GONE);
            } else {
                // The introduction is passed through StringUtils.formatHtml before it reaches the
                // text view.
                itemHolder.tvIntroduce.setText(StringUtils.formatHtml(bean.getIntroduce()));
                itemHolder.tvIntroduce.setVisibility(View.VISIBLE);
            }

            // A new listener is set on every bind so it captures this bind's bean; a recycled row
            // then opens the book it now shows, not an earlier one.
            itemHolder.flContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is not put into the intent; it is stored in BitIntentDataManager
                    // under the current time in milliseconds as a string, and only that key
                    // travels in the intent as "data_key".
                    String key = String.valueOf(System.currentTimeMillis());
                    Intent intent = new Intent(activity, BookDetailActivity.class);
                    intent.putExtra("openFrom", 2);
                    intent.putExtra("data_key", key);
                    // Stored before the activity is started so the detail screen can find the bean
                    // under the key it receives.
                    BitIntentDataManager.getInstance().putData(key, bean);
                    activity.startActivity(intent);
                }
            });

        }


    }

    /**
     * 绑定广告的 dislike 处理，下载类广告另外绑定下载监听
     */
    private void bindData(VideoAdViewHolder vh, TTNativeExpressAd ad) {
        bindDislike(ad, true);


        if (ad.getInteractionType() == 4) {
            bindDownloadListener(vh, ad);
        } else {
            // The listener of a download ad this holder showed before no longer speaks for it.
            mTTAppDownloadListenerMap.remove(vh);
        }
    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {

    }


    /**
     * 下载类广告的状态提示，只有该 holder 最近绑定的监听器才会响应
     */
    private void bindDownloadListener(final VideoAdViewHolder adViewHolder, final TTNativeExpressAd ad) {
        // A fresh listener is made on each bind, so its once-only progress flag starts unset for
        // every ad shown.
        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            // Makes the progress toast show once per listener: the first onDownloadActive sets it
            // and later progress calls skip the toast.
            private boolean mHasShowDownloadActive = false;

            @Override
            public void onIdle() {
                // Nothing else is done when the download is idle; the check only keeps the same
                // shape as the other callbacks.
                if (!isValid() ) {
                    return;
                }
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()  ) {
                    return;
                }

                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    HintUtils.showToast(mContext, appName +" 下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid() ) {
                    return;
                }
                // Unlike the progress toast, the paused, failed, finished and installed toasts
                // show on every call that passes isValid.
                HintUtils.showToast(mContext, appName +" 下载暂停");

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid() ) {
                    return;
                }
                HintUtils.showToast(mContext, appName +" 下载失败，重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                HintUtils.showToast(mContext, appName + " 安装完成，点击打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isValid() ) {
                    return;
                }
                HintUtils.showToast(mContext, appName + " 下载成功，点击安装");
            }

            private boolean isValid() {
                // A listener acts only while it is still the one stored for its holder. When the
                // holder is rebound to another ad, its map entry is replaced or removed, so
                // callbacks from the earlier ad's listener stop showing toasts for a row that now
                // shows something else.
                return mTTAppDownloadListenerMap.get(adViewHolder) == this;
            }

        };
        // The put below is what makes isValid accept this listener; a later bind of the same
        // holder replaces the entry and silences this one.
        ad.setDownloadListener(downloadListener);
        mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a bottom gap of one ninetieth of the list's width under every row, e.g.
                // 1080 px wide gives 12 px; integer division gives 0 for lists under 90 px wide.
                outRect.set(0, 0, 0, parent.getWidth() / 90);
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        // With no data set the decision falls through to the base class.
        if (getDateSet() != null) {
            // A position at or past the end, such as a footer row at index size, gets a book row
            // type.
            if (position >= getDateSet().size()) {
                return ITEM_VIEW_TYPE_NORMAL;
            }
            Object object = getDateSet().get(position);
            if (object instanceof SearchBookBean) {
                return ITEM_VIEW_TYPE_NORMAL;
            } else if (object instanceof TTNativeExpressAd) {
                TTNativeExpressAd ad = (TTNativeExpressAd) object;
                if (ad == null) {
                    return ITEM_VIEW_TYPE_NORMAL;
                }
                // 按广告的图片模式选择条目类型
                if (ad.getImageMode() == 2) {
                    return ITEM_VIEW_TYPE_SMALL_PIC_AD;
                } else if (ad.getImageMode() == 3) {
                    return ITEM_VIEW_TYPE_LARGE_PIC_AD;
                } else if (ad.getImageMode() == 4) {
                    return ITEM_VIEW_TYPE_GROUP_PIC_AD;
                } else if (ad.getImageMode() == 5) {
                    return ITEM_VIEW_TYPE_VIDEO;
                } else if (ad.getImageMode() == 16) {
                    return ITEM_VIEW_TYPE_VERTICAL_IMG;
                }
                // Any other image mode is still an ad: it takes an ad row too, as every ad type
                // shares the same express-ad container.
                return ITEM_VIEW_TYPE_LARGE_PIC_AD;
            }
        }
        // Items that are neither a book nor an ad, and the case of no data set, take the base
        // class's view type.
        return super.getItemViewType(position);
    }

    /**
     * Holds only the FrameLayout into which onBindViewHolder moves the ad's express view.
     */
    private static class VideoAdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout videoView;

        public VideoAdViewHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.iv_listitem_express);
        }

    }

    /**
     * Looks up each book row view once when the holder is created, so onBindViewHolder only sets
     * text, visibility, the cover and the click listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ViewGroup flContent;
        CoverImageView ivCover;
        TextView tvName;
        TextView tvKind;
        TextView tvWords;
        TextView tvState;
        TextView tvOrigin;
        TextView tvLasted;
        TextView tvIntroduce;

        MyViewHolder(View view) {
            super(view);
            flContent = view.findViewById(R.id.fl_content);
            ivCover = view.findViewById(R.id.iv_cover);
            tvName = view.findViewById(R.id.tv_name);
            tvState = view.findViewById(R.id.tv_state);
            tvWords = view.findViewById(R.id.tv_words);
            tvLasted = view.findViewById(R.id.tv_lasted);
            tvKind = view.findViewById(R.id.tv_kind);
            tvOrigin = view.findViewById(R.id.tv_origin);
            tvIntroduce = view.findViewById(R.id.tv_introduce);
        }
    }

}
