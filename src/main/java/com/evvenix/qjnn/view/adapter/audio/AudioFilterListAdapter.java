/*
 * Shows anchor names, one per cell, from a data set of Objects. Only AudioFilter entries get their
 * name set, and other entries leave the cell's text unchanged. Row taps go through the base
 * adapter to its item click listener.
 */
package com.evvenix.qjnn.view.adapter.audio;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.AudioFilter;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;

import java.util.List;

/**
 * The anchors of the anchor zone, one name per cell. Taps go to the item click listener.
 */
public class AudioFilterListAdapter extends BaseAdapter<Object> {

    public AudioFilterListAdapter(Context context, List<Object> dataSet) {
        super(context, dataSet);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mInflater.inflate(R.layout.item_audio_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Object item = mDataSet.get(position);
        if (item instanceof AudioFilter) {
            ((TextView) holder.itemView.findViewById(R.id.author)).setText(((AudioFilter) item).getAuthor());
        }
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Spacing scales with the list's width. A 900 px wide list gives 10 px on every
                // side of each cell, and integer division makes it 0 for lists narrower than 90
                // px.
                int space = parent.getWidth() / 90;
                outRect.set(space, space, space, space);
            }
        };
    }
}
