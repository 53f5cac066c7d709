/*
 * Binds each File of the list to a row showing its name and its length as formatted by Android's
 * Formatter, and supplies a vertical divider for the list. FileHolder finds the two text views
 * once per inflated item_download_file row.
 */
package com.evvenix.qjnn.view.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;

import java.io.File;
import java.util.List;

/**
 * The downloaded files, by name and size.
 */
public class DownloadFileAdapter extends BaseAdapter<File> {

    public DownloadFileAdapter(Context context, List<File> dataSet) {
        super(context, dataSet);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(mInflater.inflate(R.layout.item_download_file, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // BaseAdapter's own binding runs before the row is filled.
        super.onBindViewHolder(holder, position);
        FileHolder fileHolder = (FileHolder) holder;
        File file = mDataSet.get(position);
        fileHolder.name.setText(file.getName());
        // The length is read at bind time; 1536 bytes shows as about 1.5 kB, and a file that no
        // longer exists reads 0.
        fileHolder.size.setText(Formatter.formatFileSize(mContext, file.length()));
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // A plain vertical divider between rows.
        return new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
    }

    static class FileHolder extends BaseViewHolder {
        TextView name;
        TextView size;

        FileHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            size = view.findViewById(R.id.tv_size);
        }
    }
}
