/*
 * Shows an album's episodes as numbered rows, each with a title and a separate "more" view.
 * Binding keeps the base adapter's row click wiring. It also gives the "more" view its own
 * listener, which reports the current adapter position to the more listener set here. A tap on
 * "more" does not reach the row listener, because a view with its own click listener handles the
 * click itself.
 */
package com.evvenix.qjnn.view.adapter.audio;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.audio.ui.OnMoreClickListener;
import com.evvenix.qjnn.bean.AudioItem;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;

import java.util.List;

/**
 * An album's episodes, numbered, each with a "more" button for its menu. A tap on the row goes to
 * the item click listener, a tap on "more" to the more listener.
 */
public class AudioEpisodeListAdapter extends BaseAdapter<AudioItem> {
    /**
     * Null until setOnMoreClickListener is called; taps on "more" are ignored while it is null.
     */
    private OnMoreClickListener mOnMoreClickListener;

    public AudioEpisodeListAdapter(Context context, List<AudioItem> dataSet) {
        super(context, dataSet);
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        mOnMoreClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mInflater.inflate(R.layout.item_audio_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Attaches the row click listener that reports to the item click listener.
        super.onBindViewHolder(holder, position);
        // Row numbers start at 1, so position 0 shows "1". The numbers follow positions, not
        // anything stored in the item.
        AudioItem item = mDataSet.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_index)).setText(String.valueOf(position + 1));
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        holder.itemView.findViewById(R.id.tv_more).setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, so rows inserted
            // or removed since binding still report the right index. NO_POSITION means the row is
            // on its way out.
            int pos = holder.getAdapterPosition();
            if (mOnMoreClickListener != null && pos != RecyclerView.NO_POSITION) {
                mOnMoreClickListener.onMoreClick(pos);
            }
        });
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // One pixel of bottom space under each row leaves a thin gap between rows and none
                // above the first.
                outRect.set(0, 0, 0, 1);
            }
        };
    }
}
