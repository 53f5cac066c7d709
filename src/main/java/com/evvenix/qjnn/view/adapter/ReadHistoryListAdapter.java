/*
 * Binds read-history entries into book rows. Each ReadHistoryBean supplies a cover loaded through
 * Glide, the book name, and a line with the author and the time the book was last read, formatted
 * from its timestamp. The base adapter supplies the inflater, the context and the data list, and
 * its onBindViewHolder runs first on every bind. getItemDecoration gives each row a bottom gap
 * that scales with the list width.
 */
package com.evvenix.qjnn.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.ReadHistoryBean;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.evvenix.qjnn.widget.CoverImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The read history: each book's cover and name, with its author and when it was last opened. The
 * items are ReadHistoryBean; a tap reaches the item click listener.
 */
public class ReadHistoryListAdapter extends BaseAdapter<Object> {

    public ReadHistoryListAdapter(Context context, List<Object> dataSet) {
        super(context, dataSet);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item_new_book layout must contain iv_cover, tv_title and tv_intro, because
        // HistoryHolder looks up those three views.
        return new HistoryHolder(mInflater.inflate(R.layout.item_new_book, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HistoryHolder historyHolder = (HistoryHolder) holder;
        // The data set is typed Object, so any item that is not a ReadHistoryBean throws
        // ClassCastException here.
        ReadHistoryBean bean = (ReadHistoryBean) mDataSet.get(position);
        historyHolder.tvTitle.setText(bean.getName());
        // Treats getReadTime as epoch milliseconds and formats it to the minute, using the China
        // locale and the device's default time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(bean.getReadTime()));
        // When the author is null or empty, the line starts with the read time alone; otherwise it
        // is the author, a middle dot, then the read time.
        historyHolder.tvIntro.setText(TextUtils.isEmpty(bean.getAuthor()) ? "阅读于 " + time
                : bean.getAuthor() + " · 阅读于 " + time);
        // Skips the fade-in, caches only the decoded resource on disk, and shows the default cover
        // while loading; with no error image set, it also shows that cover when the load fails.
        Glide.with(mContext).load(bean.getCoverUrl()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop().placeholder(R.drawable.img_cover_default).into(historyHolder.ivCover);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Sets only a bottom gap of one ninetieth of the list width; for example, a list
                // 1080 px wide gives a 12 px gap. Integer division means a list narrower than 90
                // px gets no gap.
                outRect.set(0, 0, 0, parent.getWidth() / 90);
            }
        };
    }

    static class HistoryHolder extends RecyclerView.ViewHolder {
        final CoverImageView ivCover;
        final TextView tvTitle;
        final TextView tvIntro;

        HistoryHolder(View view) {
            super(view);
            ivCover = view.findViewById(R.id.iv_cover);
            tvTitle = view.findViewById(R.id.tv_title);
            tvIntro = view.findViewById(R.id.tv_intro);
        }
    }
}
