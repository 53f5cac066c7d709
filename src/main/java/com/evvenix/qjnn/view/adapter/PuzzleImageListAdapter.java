/*
 * Shows a list of puzzle images, one thumbnail per row, loaded with Glide from each
 * PictureAlbumItem's URL. onCreateViewHolder inflates the row and finds its image view, and
 * onBindViewHolder loads the image or resets the view to a placeholder. Every position reports the
 * same view type, and getItemDecoration adds a gap under each row.
 */
package com.evvenix.qjnn.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.PictureAlbumItem;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class PuzzleImageListAdapter extends BaseAdapter<PictureAlbumItem> {

    static final int TYPE_DATA = 0;
    static final int TYPE_AD = 1;

    private Context activity;

    public PuzzleImageListAdapter( Context context,  List<PictureAlbumItem> dataSet) {
        super(context, dataSet);
        this.activity = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so it is not attached here; RecyclerView adds it
        // when laying out the list.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.puzzle_img_list_item, null);
        return new NewListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NewListHolder newListHolder = (NewListHolder) holder;
        // The position must be a valid index into mDataSet.
        final PictureAlbumItem groupChild = mDataSet.get(position);
        // An image loads only for a non-empty URL. Null and "" show the placeholder.
        if (!TextUtils.isEmpty(groupChild.getUrl())) {
            if (newListHolder.thumbImage != null) {
                // Glide caches the resized image on disk and shows the placeholder until it
                // arrives.
                Glide.with(mContext).load(groupChild.getUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.img_cover_default).into(newListHolder.thumbImage);
            }
        } else if (newListHolder.thumbImage != null) {
            // A recycled row shows the placeholder, not the picture of the item bound before.
            Glide.with(mContext).clear(newListHolder.thumbImage);
            newListHolder.thumbImage.setImageResource(R.drawable.img_cover_default);
        }
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // A 1080-pixel-wide list gives 1080 / 90 = 12 pixels below each row, and the
                // integer division drops any remainder.
                int size = parent.getWidth() / 90;
                outRect.set(0, 0, 0, size);
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, so any holder can be reused for any position.
        return TYPE_DATA;
    }

    class NewListHolder extends BaseViewHolder {
        public ImageView thumbImage;
        NewListHolder(View view) {
            super(view);
            // This is null if puzzle_img_list_item has no view with this id, and onBindViewHolder
            // then skips the image.
            thumbImage = (ImageView) view.findViewById(R.id.thumbImage);
        }
    }




}
