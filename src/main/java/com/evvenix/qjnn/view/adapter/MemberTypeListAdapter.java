/*
 * Shows membership types as a RecyclerView list, one row per MemberTypeBean, with its name and a
 * price behind a yuan sign. Rows are inflated from item_member_type, and each bind fills the
 * ListHolder fields found through their annotated ids. The item decoration adds a small gap below
 * every row.
 */
package com.evvenix.qjnn.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.MemberTypeBean;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;

import java.util.List;

public class MemberTypeListAdapter extends BaseAdapter<MemberTypeBean> {


    public MemberTypeListAdapter(Context context, List<MemberTypeBean> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The gap grows with the list's width: a list 1080 pixels wide gets 1080 / 90 = 12
                // pixels under each row. Integer division rounds down, so a list narrower than 90
                // pixels gets no gap.
                outRect.set(0, 0, 0, parent.getWidth() / 90);
            }
        };
    }


    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_member_type, parent, false);
        return new ListHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The position indexes mDataSet directly, so it must lie inside that list's bounds.
        final MemberTypeBean bean = mDataSet.get(position);
        ListHolder listHolder = (ListHolder) holder;
        listHolder.comicTitle.setText(bean.getName());
        // The price is appended to the currency sign as it is, so a price of 30 shows as ￥30.
        listHolder.comicIntro.setText("￥"+bean.getPrice());
    }

    /**
     * comicTitle holds the row's name view and comicIntro its price view, each bound to the id
     * annotated above it.
     */
    static class ListHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView comicTitle;
        @BindView(R.id.tv_price)
        TextView comicIntro;
        @BindView(R.id.member_item)
        LinearLayout memberItem;

        ListHolder(View view) {
            super(view);
        }
    }
}
