/*
 * Shows albums in a grid using AudioHomePageAdapter's AudioHolder and the item_audio layout.
 * Unlike that adapter, it keeps the base class's row listener, so taps reach the item click
 * listener. Entries that are not Audio are left unbound.
 */
package com.evvenix.qjnn.view.adapter.audio;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.Audio;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;

import java.util.List;

/**
 * A grid of albums (cover, title, anchor). The data set holds Objects; only Audio entries are
 * drawn. Taps go to the item click listener.
 */
public class AudioListAdapter extends BaseAdapter<Object> {

    public AudioListAdapter(Context context, List<Object> dataSet) {
        super(context, dataSet);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AudioHomePageAdapter.AudioHolder(mInflater.inflate(R.layout.item_audio, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Object item = mDataSet.get(position);
        if (item instanceof Audio) {
            ((AudioHomePageAdapter.AudioHolder) holder).bind(mContext, (Audio) item);
        }
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int space = parent.getWidth() / 90;
                // Bottom space is twice the side space. A 720 px wide list gives 8 px on each side
                // and 16 px below.
                outRect.set(space, 0, space, space * 2);
            }
        };
    }
}
