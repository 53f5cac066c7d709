/*
 * Shows cartoons as cards with a title and a cover; tapping a card opens that cartoon's chapter
 * screen. Binding tags the cover view with the thumb string, then picks one of three paths. An
 * empty or null thumb clears the view to the default cover. A thumb containing "html" is fetched
 * through the shared PPCartoonImgDownloader and decoded by Glide, and any other thumb is loaded by
 * Glide directly. Asynchronous results compare the view's tag with their own url before changing
 * the view, because a recycled card may show another cartoon by then.
 */
package com.evvenix.qjnn.view.adapter.cartoon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class PPCartoonHomePageAdapter extends BaseAdapter<PPCartoon> {

    public PPCartoonHomePageAdapter(Context context, List<PPCartoon> dataList) {
        super(context, dataList);
    }

    static final int TYPE_DATA = 0;
    static final int TYPE_AD = 1;

    /**
     * Returns TYPE_DATA for every position, so each row gets the card layout from
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card layout is the default; only TYPE_AD switches to the ad layout, and both are
        // wrapped in the same holder.
        int res = R.layout.pp_cartoon_home_page_item;
        if (viewType == TYPE_AD) {
            res = R.layout.item_express_ad;
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        return new NewListHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final NewListHolder viewHolder = (NewListHolder) holder;
        final PPCartoon item = mDataSet.get(position);
        viewHolder.title.setText(item.getTitle());
        // A late download for the card's earlier cartoon is dropped when this tag no longer matches.
        viewHolder.thumbImage.setTag(item.getThumb());
        // Null or empty thumbs load nothing and show the default cover.
        if (!TextUtils.isEmpty(item.getThumb())) {
            // Any thumb with "html" anywhere in it takes the downloader path; others go straight
            // to Glide.
            if (item.getThumb().indexOf("html") != -1) {
                LoadImage(viewHolder.thumbImage, item.getThumb());
            } else {
                // Glide ties this request to the view, so a later bind replaces it; the cropped
                // resource is what is cached on disk.
                Glide.with(mContext)
                        .load(item.getThumb()).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop()
                        .placeholder(R.drawable.img_cover_default)
                        .into(viewHolder.thumbImage);
            }
        } else {
            // Cancels a Glide load still pending for the card's earlier cartoon, so it cannot
            // cover the default image set next.
            Glide.with(mContext).clear(viewHolder.thumbImage);
            viewHolder.thumbImage.setImageResource(R.drawable.img_cover_default);
        }
        // A new listener is set on every bind and captures this position's item, so a recycled
        // card opens the cartoon it now shows.
        viewHolder.container.setOnClickListener(v -> PPCartoonChapterActivity.start(mContext, item));
    }

    /**
     * Downloads the bytes on the AsyncTask pool and hands them to Glide on the main thread. The
     * result is shown only while the view is still tagged with this url; a failed download shows
     * the default cover.
     */
    private void LoadImage(final ImageView iv, String url) {
        // Stops a Glide load still running for the card's earlier cartoon.
        Glide.with(mContext).clear(iv);
        PPCartoonImgDownloader.getInstance().downloadImage(url)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<byte[]>() {
                    @Override
                    public void onNext(byte[] response) {
                        // Glide only decodes the downloaded bytes; onLoadFailed receives the error
                        // drawable configured here.
                        Glide.with(mContext)
                                .asBitmap()
                                .load(response)
                                .apply(new RequestOptions()
                                        .error(R.drawable.img_cover_default)
                                        .placeholder(R.drawable.img_cover_default))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        if (!url.equals(iv.getTag())) {
                                            return;
                                        }
                                        // Set by hand because this target bypasses the centerCrop
                                        // used on the direct Glide path.
                                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        iv.setImageBitmap(resource);
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        if (url.equals(iv.getTag())) {
                                            iv.setImageDrawable(errorDrawable);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs on the main thread, so the view can be changed directly.
                        if (url.equals(iv.getTag())) {
                            iv.setImageResource(R.drawable.img_cover_default);
                        }
                    }
                });
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {

        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // All four offsets are zero, so cards get no extra spacing from the decoration and
                // any gap comes from the card layout.
                outRect.set(0, 0, 0, 0);
            }
        };
    }

    /**
     * Finds the cover, title and card views by id once per inflated view; a field is null if its
     * id is missing from the inflated layout.
     */
    class NewListHolder extends BaseViewHolder {
        public CoverImageView thumbImage;
        public TextView title;
        public CardView container;

        NewListHolder(View v) {
            super(v);
            thumbImage = v.findViewById(R.id.thumbImage);
            title = v.findViewById(R.id.title);
            container = v.findViewById(R.id.card_view);
        }
    }
}
