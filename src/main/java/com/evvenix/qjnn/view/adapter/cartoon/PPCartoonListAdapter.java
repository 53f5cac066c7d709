/*
 * Adapts a mixed data set for a RecyclerView: each element is either a single PPCartoon, drawn as
 * a detail card, or a list of two or three PPCartoon entries, drawn as a row of covers.
 * getItemViewType picks the layout from each element's runtime type, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills one shared CartoonHolder type. Cover urls
 * containing "html" go through LoadImage, which downloads the bytes off the main thread and
 * decodes them with Glide. Other urls are loaded by Glide directly. Tapping a cover or card opens
 * PPCartoonChapterActivity for that entry.
 */
package com.evvenix.qjnn.view.adapter.cartoon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.observer.MyObserver;
import com.evvenix.qjnn.bean.PPCartoon;
import com.evvenix.qjnn.utils.PPCartoonImgDownloader;
import com.evvenix.qjnn.view.activity.cartoon.PPCartoonChapterActivity;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.evvenix.qjnn.widget.CoverImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Elements are typed as Object because one data set holds both PPCartoon entries and lists of
 * them.
 */
public class PPCartoonListAdapter extends BaseAdapter<Object> {

    public PPCartoonListAdapter(Context context, List<Object> dataSet) {
        super(context, dataSet);
    }


    /**
     * TYPE_LIST gets the row-of-covers layout; every other type, in practice TYPE_DATA, gets the
     * single card layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = 0;
        if (viewType == TYPE_LIST) {
            layoutId = R.layout.item_pp_cartoon_list;
        } else {
            layoutId = R.layout.item_pp_cartoon;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new CartoonHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        final int viewType = getItemViewType(position);
        final CartoonHolder holder = (CartoonHolder) viewHolder;
        if (TYPE_LIST == viewType) {
            // Any element that is not a PPCartoon is taken to be a List of PPCartoon, so another
            // element type would throw ClassCastException at this cast.
            final List<PPCartoon> list = (List) mDataSet.get(position);
            // Only sizes 2 and 3 are bound; a list of any other size sets nothing, so the row
            // keeps whatever the recycled holder last showed.
            if (list.size() == 2) {
                // Both row sizes share one layout, so each branch shows its own container and
                // hides the other.
                holder.ll3.setVisibility(View.GONE);
                holder.ll2.setVisibility(View.VISIBLE);
                holder.title1.setText(list.get(0).getTitle());
                holder.title2.setText(list.get(1).getTitle());
                // Each thumb is tagged with its url; a late download for a recycled row's earlier
                // entry no longer matches and is dropped.
                holder.thumb1.setTag(list.get(0).getThumb());
                holder.thumb2.setTag(list.get(1).getThumb());
                // A url with "html" anywhere in it, such as one ending in page.html?id=1, goes
                // through the downloader. A plain image url is loaded by Glide with the default
                // cover as placeholder, caching the decoded resource on disk.
                if (!TextUtils.isEmpty(list.get(0).getThumb()) && holder.thumb1 != null) {
                    String url = list.get(0).getThumb();
                    if (url.indexOf("html") != -1) {
                        LoadImage(holder.thumb1, url);
                    } else {
                        Glide.with(mContext).load(Uri.parse(url)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.drawable.img_cover_default).into(holder.thumb1);
                    }
                }
                if (!TextUtils.isEmpty(list.get(1).getThumb()) && holder.thumb2 != null) {
                    String url = list.get(1).getThumb();
                    if (url.indexOf("html") != -1) {
                        LoadImage(holder.thumb2, url);
                    } else {
                        Glide.with(mContext).load(Uri.parse(url)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.drawable.img_cover_default).into(holder.thumb2);
                    }
                }
                // The listeners capture this bind's list, and each rebind replaces them, so a
                // recycled row opens its current entries.
                holder.thumb1.setOnClickListener((v) -> {
                    PPCartoonChapterActivity.start(mContext, list.get(0));
                });
                holder.thumb2.setOnClickListener((v) -> {
                    PPCartoonChapterActivity.start(mContext, list.get(1));
                });
                return;
            } else if (list.size() == 3) {
                // Three-item rows use the second container and the title3 to title5 and thumb3 to
                // thumb5 views.
                holder.ll3.setVisibility(View.VISIBLE);
                holder.ll2.setVisibility(View.GONE);
                holder.title3.setText(list.get(0).getTitle());
                holder.title4.setText(list.get(1).getTitle());
                holder.title5.setText(list.get(2).getTitle());
                holder.thumb3.setTag(list.get(0).getThumb());
                holder.thumb4.setTag(list.get(1).getThumb());
                holder.thumb5.setTag(list.get(2).getThumb());
                if (!TextUtils.isEmpty(list.get(0).getThumb()) && holder.thumb3 != null) {
                    String url = list.get(0).getThumb();
                    if (url.indexOf("html") != -1) {
                        LoadImage(holder.thumb3, url);
                    } else {
                        Glide.with(mContext).load(Uri.parse(url)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.drawable.img_cover_default).into(holder.thumb3);
                    }
                }
                if (!TextUtils.isEmpty(list.get(1).getThumb()) && holder.thumb4 != null) {
                    String url = list.get(1).getThumb();
                    if (url.indexOf("html") != -1) {
                        LoadImage(holder.thumb4, url);
                    } else {
                        Glide.with(mContext).load(Uri.parse(url)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.drawable.img_cover_default).into(holder.thumb4);
                    }
                }
                if (!TextUtils.isEmpty(list.get(2).getThumb()) && holder.thumb5 != null) {
                    String url = list.get(2).getThumb();
                    if (url.indexOf("html") != -1) {
                        LoadImage(holder.thumb5, url);
                    } else {
                        Glide.with(mContext).load(Uri.parse(url)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.drawable.img_cover_default).into(holder.thumb5);
                    }
                }
                holder.thumb3.setOnClickListener((v) -> {
                    PPCartoonChapterActivity.start(mContext, list.get(0));
                });
                holder.thumb4.setOnClickListener((v) -> {
                    PPCartoonChapterActivity.start(mContext, list.get(1));
                });
                holder.thumb5.setOnClickListener((v) -> {
                    PPCartoonChapterActivity.start(mContext, list.get(2));
                });
            }
        } else {
            // Single entries fill the card's text fields, each with a fixed label prefix, and tag
            // the cover for the same stale-result check as the rows.
            PPCartoon entry = (PPCartoon) mDataSet.get(position);
            holder.comicTitle.setText(entry.getTitle());

            holder.comicAuthor.setText("作者：" + entry.getAuthor());

            holder.comicDesc.setText("简介：" + entry.getDescription());

            holder.comicType.setText("标签：" + entry.getTag());
            holder.thumbImage.setTag(entry.getThumb());

            if (!TextUtils.isEmpty(entry.getThumb()) && holder.thumbImage != null) {
                if (entry.getThumb().indexOf("html") != -1) {
                    LoadImage(holder.thumbImage, entry.getThumb());
                } else {
                    Glide.with(mContext).load(Uri.parse(entry.getThumb())).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.drawable.img_cover_default).into(holder.thumbImage);
                }
            }
            // The whole card, not only its cover, opens the chapter screen for this entry.
            holder.cardContainer.setOnClickListener((v) -> {
                PPCartoonChapterActivity.start(mContext, entry);
            });
        }

    }

    // Fetches the image bytes through the cartoon downloader, then decodes them with Glide; the
    // result is shown only while the view is still tagged with this url
    private void LoadImage(final ImageView imageView, String url) {
        // Stops a Glide load still running for the view's earlier entry.
        Glide.with(mContext).clear(imageView);
        // The download runs on AsyncTask's thread pool. Results are observed on the main thread,
        // so Glide and the ImageView are only touched there.
        PPCartoonImgDownloader.getInstance().downloadImage(url).subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<byte[]>() {
            @Override
            public void onNext(byte[] bitmap) {
                // The bytes are decoded into a SimpleTarget rather than into the view, so Glide
                // does not bind the result to the view. The tag checks below are what keep a stale
                // image out. Error and placeholder are both the default cover.
                Glide.with(mContext).asBitmap().load(bitmap).apply(new RequestOptions().error(R.drawable.img_cover_default).placeholder(R.drawable.img_cover_default)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // Example: a view bound to url A is scrolled away and rebound to url B.
                        // When A's bitmap arrives, the tag is B, so it is dropped.
                        if (!url.equals(imageView.getTag())) {
                            return;
                        }
                        // Center-crop is set by hand because the bitmap is set directly instead of
                        // through Glide's centerCrop transform.
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // errorDrawable here is the default cover from the error option, applied
                        // only if the view still belongs to this url.
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageDrawable(errorDrawable);
                        }
                    }
                });
            }

            // A failed download shows the default cover.
            @Override
            public void onError(Throwable throwable) {
                if (url.equals(imageView.getTag())) {
                    imageView.setImageResource(R.drawable.img_cover_default);
                }
            }
        });
    }

    /**
     * View type for an element that is a single PPCartoon.
     */
    static final int TYPE_DATA = 0;

    /**
     * View type for any other element, which binding treats as a list of PPCartoon.
     */
    static final int TYPE_LIST = 1;

    /**
     * Every item gets zero offsets, so no spacing is added around cards or rows.
     */
    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
                outRect.set(0, 0, 0, 0);
            }
        };
    }


    @Override
    public int getItemViewType(int position) {
        // The choice rests only on instanceof, so a null element is also reported as TYPE_LIST.
        if (this.mDataSet.get(position) instanceof PPCartoon) {
            return TYPE_DATA;
        } else {
            return TYPE_LIST;
        }
    }

    /**
     * One holder serves both layouts. Every lookup runs on either one, and ids absent from the
     * inflated layout leave their fields null.
     */
    class CartoonHolder extends BaseAdapter.BaseViewHolder {

        public TextView comicTitle;
        public TextView comicAuthor;
        public TextView comicDesc;
        public TextView comicType;

        /**
         * Cover of the single-entry card.
         */
        public CoverImageView thumbImage;

        /**
         * Cover slots for rows: thumb1 and thumb2 for two-item rows, thumb3 to thumb5 for
         * three-item rows, with titles numbered the same way.
         */
        public RelativeLayout rl1, rl2, rl3;
        public TextView title1, title2, title3, title4, title5;
        public CoverImageView thumb1, thumb2, thumb3, thumb4, thumb5;

        public CardView cardContainer;

        /**
         * Containers for the two-cover and three-cover arrangements, toggled by visibility during
         * binding.
         */
        public LinearLayout ll2, ll3;

        CartoonHolder(final View itemView) {
            super(itemView);
            comicTitle = itemView.findViewById(R.id.title);
            comicAuthor = itemView.findViewById(R.id.author);
            comicDesc = itemView.findViewById(R.id.desc);
            comicType = itemView.findViewById(R.id.type);
            thumbImage = itemView.findViewById(R.id.thumbImage);

            rl1 = itemView.findViewById(R.id.rl_1);
            rl2 = itemView.findViewById(R.id.rl_2);
            rl3 = itemView.findViewById(R.id.rl_3);

            title1 = itemView.findViewById(R.id.title1);
            title2 = itemView.findViewById(R.id.title2);
            title3 = itemView.findViewById(R.id.title3);
            title4 = itemView.findViewById(R.id.title4);
            title5 = itemView.findViewById(R.id.title5);
            thumb1 = itemView.findViewById(R.id.thumb1);
            thumb2 = itemView.findViewById(R.id.thumb2);
            thumb3 = itemView.findViewById(R.id.thumb3);
            thumb4 = itemView.findViewById(R.id.thumb4);
            thumb5 = itemView.findViewById(R.id.thumb5);
            cardContainer = itemView.findViewById(R.id.container);
            ll2 = itemView.findViewById(R.id.ll_2);
            ll3 = itemView.findViewById(R.id.ll_3);
        }

    }
}
