/*
 * Shows a mixed list of books and native express ads, both held in one Object list.
 * getItemViewType picks a type from each item's class and, for an ad, from its image mode.
 * onCreateViewHolder turns every ad type into the same ad holder and anything else into a book
 * holder, and onBindViewHolder casts the item to match. An ad row hosts the ad's own view inside a
 * container, and for a download ad it also gets a listener that is tracked per holder in a weak
 * map. Tapping a book row hands a copy of the book to BookDetailActivity through
 * BitIntentDataManager.
 */
package com.evvenix.qjnn.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.BookInfoBean;
import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.mvp.BitIntentDataManager;
import com.evvenix.qjnn.view.activity.BookDetailActivity;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.evvenix.qjnn.widget.CoverImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class NewTTBookListAdapter extends BaseAdapter {

    public static final String TAG = "NewTTBookListAdapter";

    private static final int FOOTER_VIEW_COUNT = 1;
    private static final int ITEM_VIEW_TYPE_NORMAL = 0; //正常view
    private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1; //组图广告
    private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2; //小图广告
    private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3; //大图广告
    private static final int ITEM_VIEW_TYPE_VIDEO = 4; //视频广告
    private static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;
    private Activity activity;
    /**
     * Holds the latest download listener for each ad holder. Each listener checks this map to tell
     * whether it is still the current one for its holder; a WeakHashMap holds its keys weakly.
     */
    private Map<VideoAdViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

    public NewTTBookListAdapter(Activity context, List<Object> dataSet) {
        super(context, dataSet);
        this.activity = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The five ad types all map to one express-ad layout and holder, and distinct types only
        // keep their holders in separate recycle pools. Every other type, including the normal
        // one, becomes a book row.
        if (viewType == ITEM_VIEW_TYPE_GROUP_PIC_AD || viewType == ITEM_VIEW_TYPE_SMALL_PIC_AD ||
                viewType == ITEM_VIEW_TYPE_LARGE_PIC_AD || viewType == ITEM_VIEW_TYPE_VIDEO || viewType == ITEM_VIEW_TYPE_VERTICAL_IMG) {
            return new VideoAdViewHolder(LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_native_express, parent, false));
        }
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_new_book, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoAdViewHolder) {
            // This cast holds because getItemViewType returns an ad type only for a
            // TTNativeExpressAd item.
            TTNativeExpressAd ad = (TTNativeExpressAd) getDateSet().get(position);
            VideoAdViewHolder adViewHolder = (VideoAdViewHolder) holder;

            //绑定广告数据
            bindData(adViewHolder, ad);
            //判断并绑定广告view
            if (adViewHolder.videoView != null) {
                // The ad supplies its own rendered view, and the holder only hosts it.
                View adView = ad.getExpressAdView();
                //广告View
                if (adView != null) {
                    // A view can have only one parent, and addView on an attached view throws. The
                    // ad view is first taken from the container of another recycled holder that
                    // still shows it, and the container is cleared so a recycled holder drops the
                    // ad it showed before.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    adViewHolder.videoView.removeAllViews();
                    //将adView添加到父布局中
                    adViewHolder.videoView.addView(adView);
                }
            }
        } else if (holder instanceof MyViewHolder) {
            MyViewHolder itemViewHolder = (MyViewHolder) holder;
            // A book row's item is the BookInfoBean that getItemViewType matched to the normal
            // type.
            final BookInfoBean bookInfoBean = (BookInfoBean) mDataSet.get(position);
            itemViewHolder.tvTitle.setText(bookInfoBean.getName());
            itemViewHolder.tvIntroduce.setText(bookInfoBean.getIntroduce());
            // dontAnimate shows the cover without a crossfade, and centerCrop fills the cover view
            // by cropping whatever overflows.
            Glide.with(mContext)
                    .load(bookInfoBean.getCoverUrl())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .placeholder(R.drawable.img_cover_default)
                    .into(itemViewHolder.ivCover);

            // A new listener is set on each bind, so a recycled row opens the book bound to it
            // most recently.
            itemViewHolder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fields the detail screen receives are copied into a new SearchBookBean,
                    // and the BookInfoBean itself is not passed on.
                    SearchBookBean searchBookBean = new SearchBookBean();
                    searchBookBean.setNoteUrl(bookInfoBean.getNoteUrl());
                    searchBookBean.setChapterUrl(bookInfoBean.getChapterUrl());
                    searchBookBean.setTag(bookInfoBean.getTag());
                    searchBookBean.setOrigin(bookInfoBean.getOrigin());
                    searchBookBean.setAuthor(bookInfoBean.getAuthor());
                    searchBookBean.setCoverUrl(bookInfoBean.getCoverUrl());
                    searchBookBean.setName(bookInfoBean.getName());
                    searchBookBean.setIntroduce(bookInfoBean.getIntroduce());
                    // The current time in milliseconds is the key for the stored bean. The intent
                    // carries only this key and the openFrom value, not the bean.
                    String key = String.valueOf(System.currentTimeMillis());
                    Intent intent = new Intent(mContext, BookDetailActivity.class);
                    intent.putExtra("openFrom", 2);
                    intent.putExtra("data_key", key);
                    BitIntentDataManager.getInstance().putData(key, searchBookBean);
                    mContext.startActivity(intent);
                }
            });

        }
    }

    /**
     * This runs before the ad view is attached in onBindViewHolder. Only ads whose interaction
     * type is 4 get a download listener registered for this holder.
     */
    private void bindData(final VideoAdViewHolder holder, final TTNativeExpressAd ad) {
        bindDislike(ad, true);
        // 4: download-type interaction
        if (ad.getInteractionType() == 4) {
            bindDownloadListener(holder, ad);
        }
    }

    private void bindDislike(final TTNativeExpressAd ad, boolean customStyle) {


    }

    /**
     * 绑定下载监听
     */
    private void bindDownloadListener(final VideoAdViewHolder adViewHolder, final TTNativeExpressAd ad) {
        // Each bind creates a new listener that captures this holder and checks against the map on
        // every callback.
        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            // Starts false and turns true at the first valid active-download callback, then stays
            // true for the life of this listener.
            private boolean mHasShowDownloadActive = false;

            @Override
            public void onIdle() {
                // Each callback returns at once when isValid fails, which happens once a later
                // bind has stored another listener for this holder.
                if (!isValid()) {
                    return;
                }
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
            }

            private boolean isValid() {
                // This compares by identity, so it is true only while this instance is the value
                // stored for its holder. After the holder is bound to another download ad, the map
                // holds the newer listener and this one returns false.
                return mTTAppDownloadListenerMap.get(adViewHolder) == this;
            }
        };
        //设置下载监听
        ad.setDownloadListener(downloadListener);
        //保存当前Holder的DownloadListener
        mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The bottom gap is the list width divided by 90, truncated: 1080 pixels wide
                // gives 12 pixels under each row.
                int size = parent.getWidth() / 90;
                outRect.set(0, 0, 0, size);
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        // With no data set, the base adapter decides the type.
        if (getDateSet() == null) {
            return super.getItemViewType(position);
        }
        // A position at or past the end of the data set is treated as a book row without reading
        // the list.
        if (position >= getDateSet().size()) {
            return ITEM_VIEW_TYPE_NORMAL;
        }
        Object o = getDateSet().get(position);
        if (o instanceof BookInfoBean) {
            return ITEM_VIEW_TYPE_NORMAL;
        } else if (o instanceof TTNativeExpressAd) {
            TTNativeExpressAd ad = (TTNativeExpressAd) o;
            if (ad == null) {
                return ITEM_VIEW_TYPE_NORMAL;
            }
            // map the ad's image mode to a view type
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
            } else {
                // An image mode other than 2, 3, 4, 5 or 16 is still an ad and takes an ad row,
                // as every ad type shares the same express-ad layout.
                return ITEM_VIEW_TYPE_LARGE_PIC_AD;
            }
        }
        // An item that is neither a BookInfoBean nor an ad falls back to the base adapter's type.
        return super.getItemViewType(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llContent;
        CoverImageView ivCover;
        TextView tvTitle;
        TextView tvIntroduce;

        /**
         * Each view is looked up by id, and findViewById yields null for an id missing from
         * item_new_book.
         */
        MyViewHolder(View view) {
            super(view);
            llContent = view.findViewById(R.id.ll_content);
            ivCover = view.findViewById(R.id.iv_cover);
            tvTitle = view.findViewById(R.id.tv_title);
            tvIntroduce = view.findViewById(R.id.tv_intro);

        }
    }

    private static class VideoAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * This container receives the ad's express view in onBindViewHolder; when it is null the
         * ad's data is bound but no view is shown.
         */
        FrameLayout videoView;

        public VideoAdViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.iv_listitem_express);
        }
    }

}
