/*
 * Shows a list of chapters, each row a title and a cover image, on top of BaseAdapter, which
 * supplies the data list, context and inflater. Binding tags the cover view with the chapter's
 * thumb string. It then either loads that string with Glide or, when it contains "html", fetches
 * the bytes through the shared PPCartoonImgDownloader and decodes them with Glide. Asynchronous
 * results check the tag before touching the view, since a recycled row may by then show another
 * chapter. A width-based item decoration spaces the rows, and removeItemById drops a chapter by
 * id.
 */
package com.evvenix.qjnn.view.adapter.cartoon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.observer.MyObserver;
import com.evvenix.qjnn.bean.PPCartoonChapter;
import com.evvenix.qjnn.utils.PPCartoonImgDownloader;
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

public class PPCartoonChapterListAdapter extends BaseAdapter<PPCartoonChapter> {

    public PPCartoonChapterListAdapter(Context context, List<PPCartoonChapter> dataList) {
        super(context, dataList);
    }

    /**
     * getItemViewType returns this one value for every position, so all rows use the same holder
     * and layout.
     */
    public static int TYPE_LIST = 20171226;

    @Override
    public int getItemViewType(int position) {
        return TYPE_LIST;
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListHolder(mInflater.inflate(R.layout.item_pp_cartoon_chapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PPCartoonChapter item = mDataSet.get(position);
        ListHolder viewHolder = (ListHolder) holder;
        viewHolder.mTitle.setText(item.getName());
        // A late download for the row's earlier chapter is dropped when this tag no longer matches.
        viewHolder.mImageView.setTag(item.getThumb());
        // getThumb() must be non-null here, or indexOf throws; a thumb containing "html" anywhere
        // takes the downloader path, and any other goes straight to Glide.
        if (item.getThumb().indexOf("html") != -1) {
            LoadImage(viewHolder.mImageView, item.getThumb());
        } else {
            // Glide ties this request to the view, so a later load or clear on the same view
            // replaces it; only the decoded, cropped resource is cached on disk.
            Glide.with(mContext)
                    .load(item.getThumb()).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .placeholder(R.drawable.img_cover_default)
                    .into(viewHolder.mImageView);
        }

    }

    /**
     * Downloads on the AsyncTask thread pool and delivers the bytes on the main thread. Glide then
     * decodes them into a custom target, so the bitmap is applied by hand, only while the view is
     * still tagged with this url. A failed download shows the default cover.
     */
    private void LoadImage(final ImageView iv, String url) {
        // Stops a Glide load still running for the row's earlier chapter.
        Glide.with(mContext).clear(iv);
        PPCartoonImgDownloader.getInstance().downloadImage(url)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<byte[]>() {
                    @Override
                    public void onNext(byte[] response) {
                        // Glide only decodes the downloaded bytes here; the error drawable set
                        // below is the one onLoadFailed receives.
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
                        // Runs on the main thread like onNext, so the view can be changed directly
                        // here.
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
                // Spacing scales with the list's width. For example, a 1080-pixel-wide parent
                // gives space 1080 / 90 = 12, so 12 pixels go left and right, (int) (12 * 2.8) =
                // 33 go below, and none above. Before the parent has a width, all offsets are 0.
                int space = parent.getWidth() / 90;
                outRect.set(space, 0, space, (int) (space * 2.8));
            }
        };
    }

    /**
     * The bound fields are package-private so the ListHolder_ViewBinding class in this package can
     * assign them and later null them.
     */
    public static class ListHolder extends BaseViewHolder {
        @BindView(R.id.item_title)
        TextView mTitle;
        @BindView(R.id.item_image)
        CoverImageView mImageView;
        @BindView(R.id.content_container)
        RelativeLayout mContainer;

        public ListHolder(View v) {
            super(v);
        }
    }

    /**
     * Removes at most the first chapter whose id matches, through BaseAdapter.remove; an id not in
     * the list leaves the data unchanged.
     */
    public void removeItemById(long id) {
        for (PPCartoonChapter chapter : mDataSet) {
            if (id == chapter.getId()) {
                this.remove(chapter);
                break;//必须得break,否则会有java.util.ConcurrentModificationException
            }
        }
    }
}
