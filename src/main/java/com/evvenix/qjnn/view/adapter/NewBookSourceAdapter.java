/*
 * The fragment supplies the list through resetDataS and the sort mode through setSort. Each source
 * shows as a check box labelled with its name and group, and every edit is reported back. A toggle
 * saves that one bean, delete calls the fragment, and a drag reorders the list, renumbers every
 * serial number and saves the whole list. getItemTouchCallbackListener hands moveItem to an
 * ItemTouchCallback, which is how drags reach it. The fragment shares dataList through
 * getDataList.
 */
package com.evvenix.qjnn.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.BookSourceBean;
import com.evvenix.qjnn.help.ItemTouchCallback;
import com.evvenix.qjnn.view.fragment.NewBookSourceFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The book sources of the book-source tab. A row's check box enables or disables its source, its
 * delete button removes it, and in the manual sort (0) a long press drags it to another place;
 * every change goes back to the fragment, which stores it.
 */
public class NewBookSourceAdapter extends RecyclerView.Adapter<NewBookSourceAdapter.SourceHolder> {

    private final NewBookSourceFragment fragment;
    private List<BookSourceBean> dataList = new ArrayList<>();
    /**
     * 0 is the manual order; any other value makes moveItem refuse.
     */
    private int sort;

    private final ItemTouchCallback.OnItemTouchCallbackListener itemTouchCallbackListener = this::moveItem;

    public NewBookSourceAdapter(NewBookSourceFragment fragment) {
        this.fragment = fragment;
    }

    private boolean moveItem(int srcPosition, int targetPosition) {
        // Negative positions, such as a row no longer bound to the adapter, are refused too.
        if (sort != 0 || srcPosition < 0 || targetPosition < 0) {
            return false;
        }
        // Swaps the two rows: positions 1 and 2 of [A, B, C] give [A, C, B], whose serial numbers
        // then become 0, 1, 2.
        Collections.swap(dataList, srcPosition, targetPosition);
        notifyItemMoved(srcPosition, targetPosition);
        // The list order becomes the manual order.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setSerialNumber(i);
        }
        fragment.saveDate(dataList);
        return true;
    }

    public ItemTouchCallback.OnItemTouchCallbackListener getItemTouchCallbackListener() {
        return itemTouchCallbackListener;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<BookSourceBean> getDataList() {
        return dataList;
    }

    /**
     * Shows this list, and its size in the fragment's search hint.
     */
    public void resetDataS(List<BookSourceBean> list) {
        // Null becomes an empty list; a given list is kept by reference, not copied.
        dataList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
        // Called after the swap so the fragment reads the new count.
        fragment.upSearchView(dataList.size());
        fragment.upDateSelectAll();
    }

    @NonNull
    @Override
    public SourceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SourceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_source, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SourceHolder holder, int position) {
        BookSourceBean bean = dataList.get(position);
        String name = bean.getBookSourceName();
        if (!TextUtils.isEmpty(bean.getBookSourceGroup())) {
            name = String.format("%s (%s)", name, bean.getBookSourceGroup());
        }
        holder.cbSource.setText(name);
        // setChecked runs before the listener is set, and the listener reacts to clicks rather
        // than to check changes, so binding a recycled row saves nothing.
        holder.cbSource.setChecked(bean.getEnable());
        holder.cbSource.setOnClickListener(v -> {
            // By the time the click listener runs the box has already toggled, so isChecked is the
            // new state.
            bean.setEnable(holder.cbSource.isChecked());
            fragment.saveDate(bean);
            fragment.upDateSelectAll();
        });
        holder.tvDel.setOnClickListener(v -> fragment.delBookSource(bean));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class SourceHolder extends RecyclerView.ViewHolder {
        final CheckBox cbSource;
        final TextView tvDel;

        SourceHolder(View view) {
            super(view);
            cbSource = view.findViewById(R.id.cb_book_source);
            tvDel = view.findViewById(R.id.tv_del);
        }
    }
}
