/*
 * Shows recommended albums as cells with a cover, title and anchor. It also defines AudioHolder,
 * the cell holder that AudioListAdapter reuses. Binding fills the holder from the Audio at that
 * position. It then replaces the row click listener the base class set with one that opens
 * AudioDetailActivity for that album, so the item click listener is never called from this
 * adapter.
 */
package com.evvenix.qjnn.view.adapter.audio;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.audio.ui.AudioDetailActivity;
import com.evvenix.qjnn.bean.Audio;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.evvenix.qjnn.widget.CoverImageView;

import java.util.List;

/**
 * A recommendation grid of the audio home page: cover and title. A tap opens the album, since the
 * home page sets no listener of its own.
 */
public class AudioHomePageAdapter extends BaseAdapter<Audio> {

    public AudioHomePageAdapter(Context context, List<Audio> dataSet) {
        super(context, dataSet);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AudioHolder(mInflater.inflate(R.layout.item_audio, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final Audio audio = mDataSet.get(position);
        AudioHolder audioHolder = (AudioHolder) holder;
        audioHolder.bind(mContext, audio);
        // Set after super.onBindViewHolder, so it overwrites the base listener. The album is
        // captured at bind time, and every rebind sets a new listener with the album then at that
        // position.
        holder.itemView.setOnClickListener(v -> AudioDetailActivity.start(mContext, audio));
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int space = parent.getWidth() / 90;
                // Puts width/90 on the left, right and bottom and nothing above. For example, a
                // 720 px wide list gives 8 px.
                outRect.set(space, 0, space, space);
            }
        };
    }

    /**
     * One album cell (item_audio): cover, title and, where the layout is used for lists, the
     * anchor.
     */
    static class AudioHolder extends BaseViewHolder {
        /**
         * The views are looked up once per holder, so binding does not repeat findViewById on
         * every scroll.
         */
        CoverImageView cover;
        TextView title;
        TextView author;

        AudioHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.cover);
            title = view.findViewById(R.id.title);
            author = view.findViewById(R.id.author);
        }

        void bind(Context context, Audio audio) {
            title.setText(audio.getTitle());
            author.setText(audio.getAuthor());
            // Crops the cover to fill the view and caches the decoded, transformed image on disk.
            // The default cover shows while loading and stays when loading fails.
            Glide.with(context).load(audio.getCover()).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
                    .placeholder(R.drawable.img_cover_default).error(R.drawable.img_cover_default)
                    .into(cover);
        }
    }
}
