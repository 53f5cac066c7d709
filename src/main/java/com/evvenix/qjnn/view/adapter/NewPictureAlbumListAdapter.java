/*
 * Lists picture albums with a cover image, a title and tags in each row. The data set is typed as
 * Object, but onBindViewHolder casts each item to PictureAlbum, so every element must be one.
 * onCreateViewHolder inflates the row and looks up its three views, and onBindViewHolder fills
 * them for the item at the position. getItemDecoration adds a bottom gap below each row.
 */
package com.evvenix.qjnn.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.PictureAlbum;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class NewPictureAlbumListAdapter extends BaseAdapter<Object> {

    static final int TYPE_DATA = 0;
    static final int TYPE_AD = 1;

    private Context activity;

    public NewPictureAlbumListAdapter(Context context, List<Object> dataSet) {
        super(context, dataSet);
        this.activity = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.picture_album_list_item, null);
        return new NewListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NewListHolder newListHolder = (NewListHolder) holder;
        // The cast throws a ClassCastException for any element that is not a PictureAlbum.
        final PictureAlbum groupChild = (PictureAlbum) mDataSet.get(position);
        // Title and tag are used without null checks, so the row layout must contain both ids.
        newListHolder.title.setText(groupChild.getTitle());
        newListHolder.tag.setText(groupChild.getTags());
        // The cover loads only for a non-empty URL. Null and "" show the placeholder.
        if (!TextUtils.isEmpty(groupChild.getCover())) {
            if (newListHolder.coverImageView != null) {
                // Glide caches the resized cover on disk and shows the placeholder until the
                // download finishes.
                Glide.with(mContext).load(groupChild.getCover()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.img_cover_default).into(newListHolder.coverImageView);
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
                // The gap is the list width divided by 90, truncated: a 720-pixel-wide list gives
                // 8 pixels under each row.
                int size = parent.getWidth() / 90;
                outRect.set(0, 0, 0, size);
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, so every holder can be recycled for any album.
        return TYPE_DATA;
    }

    class NewListHolder extends BaseViewHolder {
        public ImageView coverImageView;
        public TextView title;
        public TextView tag;

        NewListHolder(View view) {
            super(view);
            coverImageView = view.findViewById(R.id.cover);
            title = (TextView) view.findViewById(R.id.title);
            tag = (TextView) view.findViewById(R.id.tag);
        }
    }

}
