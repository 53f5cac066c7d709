/*
 * Shows a list of album pictures, one image per row, loaded with Glide from each item's URL into a
 * single row layout. onCreateViewHolder inflates the row and finds its image view, and
 * onBindViewHolder loads that image or resets it for the item at the position. getItemViewType
 * reports one type for every position, and getItemDecoration adds a gap under each row.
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

public class NewPictureAlbumDetailAdapter extends BaseAdapter<PictureAlbumItem> {

    static final int TYPE_DATA = 0;
    static final int TYPE_AD = 1;

    private Context activity;

    public NewPictureAlbumDetailAdapter(Context context, List<PictureAlbumItem> dataSet) {
        super(context, dataSet);
        this.activity = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so it is not attached here; RecyclerView adds the
        // returned view itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.picture_album_detail_list_item, null);
        return new NewListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NewListHolder newListHolder = (NewListHolder) holder;
        // The position must lie within mDataSet, because the item is read directly from it.
        final PictureAlbumItem groupChild = mDataSet.get(position);
        // A load starts only for a non-empty URL. Both null and "" show the placeholder.
        if (!TextUtils.isEmpty(groupChild.getUrl())) {
            if (newListHolder.coverImageView != null) {
                // RESOURCE keeps the decoded, resized image in Glide's disk cache rather than the
                // downloaded source, and the placeholder shows until the load completes.
                Glide.with(mContext).load(groupChild.getUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.img_cover_default).into(newListHolder.coverImageView);
            }
        } else if (newListHolder.coverImageView != null) {
            // A recycled row shows the placeholder, not the picture of the item bound before.
            Glide.with(mContext).clear(newListHolder.coverImageView);
            newListHolder.coverImageView.setImageResource(R.drawable.img_cover_default);
        }
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The bottom gap is one ninetieth of the list width, truncated. A 1080-pixel-wide
                // list leaves 1080 / 90 = 12 pixels under each row, and a list narrower than 90
                // pixels leaves none.
                int size = parent.getWidth() / 90;
                outRect.set(0, 0, 0, size);
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, so one holder class serves all positions.
        return TYPE_DATA;
    }

    class NewListHolder extends BaseViewHolder {
        public ImageView coverImageView;

        NewListHolder(View view) {
            super(view);
            // This is null if the layout has no view with this id, and the null checks in
            // onBindViewHolder then skip the image.
            coverImageView = (ImageView) view.findViewById(R.id.thumbImage);

        }
    }

}
