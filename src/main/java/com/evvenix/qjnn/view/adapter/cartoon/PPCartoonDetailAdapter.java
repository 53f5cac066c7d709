/*
 * Shows the pages of one chapter, one image URL per row, each image scaled to the screen's width.
 * Binding resets the row to the default cover, tags it with the page URL and starts a download on
 * the AsyncTask pool. Glide decodes the bytes on the main thread, and the row's height is then set
 * from the bitmap's aspect ratio so the page keeps its proportions.
 */
package com.evvenix.qjnn.view.adapter.cartoon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.observer.MyObserver;
import com.evvenix.qjnn.utils.PPCartoonImgDownloader;
import com.evvenix.qjnn.utils.ScreenUtil;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PPCartoonDetailAdapter extends BaseAdapter<String> {

    private Context activity;
    /**
     * The only view type: getItemViewType returns it for every position, so onCreateViewHolder
     * ignores viewType.
     */
    static final int TYPE_DATA = 0;

    public PPCartoonDetailAdapter(Context context, List<String> dataList) {
        super(context, dataList);
        this.activity = context;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pp_cartoon_detail, parent, false);
        return new NewListHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final NewListHolder viewHolder = (NewListHolder) holder;
        final String url = mDataSet.get(position);
        final ImageView iv = viewHolder.imageView;
        // Resetting first keeps a recycled row from showing its previous page while the new
        // download runs.
        iv.setImageResource(R.drawable.default_cover);
        // A late download for the holder's earlier page is dropped when this tag no longer matches.
        iv.setTag(url);
        LoadImage(iv, url);
    }

    /**
     * Every page goes through the downloader, whatever the URL looks like. The result is shown only
     * while the view is still tagged with this url.
     */
    private void LoadImage(final ImageView iv, String url) {
        // No Glide request is cleared on the view first; stale results are filtered only by the
        // tag check below.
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
                                        // Height over width. For example, an 800 x 1200 bitmap
                                        // gives 1.5, so on a 1080-pixel-wide screen the row
                                        // becomes (int) (1.5 * 1080) = 1620 pixels tall.
                                        float imgRatio = (1.0f * resource.getHeight()) / (1.0f * resource.getWidth());
                                        ViewGroup.LayoutParams params = iv.getLayoutParams();
                                        // The screen's width is used, not the view's, so the
                                        // height keeps the image's ratio only when the row spans
                                        // the whole screen.
                                        params.height = (int) (imgRatio * ScreenUtil.getScreenWidth(MApplication.getInstance()));
                                        iv.setLayoutParams(params);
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

                    // A failed download leaves in place the default cover set during bind.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Page rows get no spacing decoration from this adapter.
        return null;
    }

    /**
     * Finds the page image by id once per inflated view; imageView is null if the layout has no
     * view with that id.
     */
    class NewListHolder extends BaseViewHolder {
        public ImageView imageView;

        NewListHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.iv_comic_cell_comic);
        }
    }
}
