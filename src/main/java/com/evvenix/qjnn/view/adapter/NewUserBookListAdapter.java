/*
 * Shows books in a list with a cover, a title and an introduction in each row. Items are held as
 * Object but bound as BookInfoBean. The holder's fields carry ButterKnife bindings that the
 * matching binding class assigns by id, and onBindViewHolder fills them from the item.
 * getItemDecoration adds space on both sides of each row and below it.
 */
package com.evvenix.qjnn.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.BookInfoBean;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.evvenix.qjnn.widget.CoverImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class NewUserBookListAdapter extends BaseAdapter<Object> {

    public NewUserBookListAdapter(Context context, List<Object> dataSet) {
        super(context, dataSet);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // With a 1080-pixel-wide list, size is 12. That gives 12 pixels left and right,
                // and (int)(12 * 2.8) = 33 below, because the cast truncates 33.6.
                int size = parent.getWidth() / 90;
                outRect.set(size, 0, size, (int) (size * 2.8));
            }
        };
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base adapter's inflater reads the row's layout params from parent without attaching
        // the row.
        View view = mInflater.inflate(R.layout.item_new_book, parent, false);
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);


        // Every item must be a BookInfoBean, or the cast throws.
        final BookInfoBean bookInfoBean = (BookInfoBean) mDataSet.get(position);
        ListHolder viewHolder = (ListHolder) holder;
        viewHolder.comicTitle.setText(bookInfoBean.getName());
        viewHolder.comicIntro.setText(bookInfoBean.getIntroduce());
        // The cover is center-cropped and shown without a fade, and the resized image is kept in
        // Glide's disk cache.
        Glide.with(mContext)
                .load(bookInfoBean.getCoverUrl())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .placeholder(R.drawable.img_cover_default)
                .into(viewHolder.coverImageView);

    }


    /**
     * NewUserBookListAdapter$ListHolder_ViewBinding assigns these fields from the row, using the
     * ids in the annotations.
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
