/*
 * Wraps a list as a RecyclerView adapter and gives subclasses the context, list and inflater they
 * bind with. Subclasses call super.onBindViewHolder to get the row click wiring, and they supply
 * an item decoration for the screen to add. Each mutator changes the list and then calls
 * notifyDataSetChanged, so every row is redrawn.
 */
package com.evvenix.qjnn.view.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * A RecyclerView adapter over a list: the list's changes notify the view themselves, and a tap on
 * a row reaches the item click listener with the row's position.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /**
     * Public and shared. A list passed in is kept as it is, so changes made to it directly are not
     * announced to the view.
     */
    public List<T> mDataSet;
    protected LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public BaseAdapter(Context context, List<T> dataSet) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount and addAll never see null.
        mDataSet = dataSet == null ? new ArrayList<T>() : dataSet;
        mInflater = LayoutInflater.from(context);
    }

    public abstract RecyclerView.ItemDecoration getItemDecoration();

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up on each tap so the index stays right after inserts and removals. Taps
                // on a row being removed (NO_POSITION) are dropped.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public T getItem(int position) {
        return mDataSet.get(position);
    }

    public List<T> getDateSet() {
        return mDataSet;
    }

    /**
     * A null list is ignored and triggers no refresh.
     */
    public void addAll(List<T> list) {
        if (list != null) {
            mDataSet.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void remove(T item) {
        // Removes only the first equal element, and the view refreshes even when nothing matched.
        mDataSet.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataSet.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A row's holder; its ButterKnife fields are bound from the row view.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
