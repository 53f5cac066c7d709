/*
 * Lists recommended new books, each row showing a cover, a title and an introduction from a
 * BookInfoBean. Rows are inflated from item_new_book, with views bound through the annotated
 * ListHolder fields. Each bind sets the texts and starts a Glide request for the cover.
 */
package com.evvenix.qjnn.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.BookInfoBean;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.evvenix.qjnn.widget.CoverImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class NewBookRecommendAdapter extends BaseAdapter<BookInfoBean> {


    public NewBookRecommendAdapter(Context context, List<BookInfoBean> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The side margins and the bottom gap both grow with the list's width. At 1080
                // pixels, offsets is 12, so each item gets 12 pixels left and right and (int)(12 *
                // 2.8) = 33 below, because the cast truncates 33.6.
                int offsets = parent.getWidth() / 90;
                outRect.set(offsets, 0, offsets, (int) (offsets * 2.8));
            }
        };
    }


    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_new_book, parent, false);
        return new ListHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BookInfoBean bean = mDataSet.get(position);
        ListHolder listHolder = (ListHolder) holder;
        listHolder.comicTitle.setText(bean.getName());
        listHolder.comicIntro.setText(bean.getIntroduce());
        // A cover request is made for every row, whatever the URL. Calling into() on a view
        // cancels that view's earlier request, so a recycled row does not end up with the cover of
        // its previous book. RESOURCE caching keeps the decoded, center-cropped image on disk.
        Glide.with(mContext)
                .load(bean.getCoverUrl())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .placeholder(R.drawable.img_cover_default)
                .into(listHolder.coverImageView);
    }

    /**
     * The fields are package-visible, not private, so the binding class in this package can assign
     * them and clear them.
     */
    static class ListHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        CoverImageView coverImageView;
        @BindView(R.id.tv_title)
        TextView comicTitle;
        @BindView(R.id.tv_intro)
        TextView comicIntro;

        ListHolder(View view) {
            super(view);
        }
    }
}
