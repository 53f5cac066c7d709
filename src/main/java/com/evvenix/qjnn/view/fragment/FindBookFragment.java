/*
 * Shows book sources' find kinds as a three-column grid of groups. Each group's name fills a whole
 * row, and when the group is unfolded its kinds follow, one per cell. The presenter delivers
 * groups through upData, and showRows flattens them into rows. The span lookup, view types,
 * binding and clicks all index into rows. Tapping a kind opens NewChoiceBookActivity with its URL,
 * name and tag; tapping a name flips that group's unfolded state and flattens again.
 */
package com.evvenix.qjnn.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.bean.FindKindBean;
import com.evvenix.qjnn.presenter.FindBookPresenter;
import com.evvenix.qjnn.presenter.NewChoiceBookPresenter;
import com.evvenix.qjnn.presenter.contract.FindBookContract;
import com.evvenix.qjnn.view.activity.NewChoiceBookActivity;
import com.evvenix.qjnn.widget.recycler.expandable.bean.RecyclerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行：the find kinds of the enabled book sources, one group per source, three kinds to a row. A
 * tap on a source folds or unfolds its kinds; a tap on a kind opens its book list
 * (NewChoiceBookActivity).
 */
public class FindBookFragment extends MBaseFragment<FindBookContract.Presenter> implements FindBookContract.View {

    private static final int SPAN_COUNT = 3;

    private TextView tvEmpty;
    /**
     * The groups as delivered. They hold the unfolded state that showRows reads and clicks change.
     */
    private final List<RecyclerViewData> groups = new ArrayList<>();
    /** The shown rows: a group's name (String) followed, when unfolded, by its FindKindBean kinds. */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Created with the fragment, before bindView, so showRows can notify it even before the list
     * view exists.
     */
    private final KindAdapter adapter = new KindAdapter();

    @Override
    protected FindBookContract.Presenter initInjector() {
        return new FindBookPresenter();
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_find_book;
    }

    @Override
    protected void bindView() {
        View view = getView();
        tvEmpty = view.findViewById(R.id.tv_empty);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Name rows take all three columns and kind rows take one. For example, a name
                // with five kinds fills one full row, followed by rows of 3 and 2 cells.
                return rows.get(position) instanceof String ? SPAN_COUNT : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void firstRequest() {
        // Starts loading; the results arrive later through upData.
        mPresenter.initData();
    }

    @Override
    public void upData(List<RecyclerViewData> datas) {
        groups.clear();
        groups.addAll(datas);
        showRows();
    }

    private void showRows() {
        // Rebuilt from scratch each time. For example, group A (folded) and group B (unfolded,
        // kinds x and y) give the rows A, B, x, y.
        rows.clear();
        for (RecyclerViewData group : groups) {
            rows.add(group.getGroupData());
            if (group.isExpand()) {
                rows.addAll(group.getChildList());
            }
        }
        adapter.notifyDataSetChanged();
        // tvEmpty is null until bindView runs, and data may arrive before that.
        if (tvEmpty != null) {
            tvEmpty.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void onRowClick(int position) {
        Object row = rows.get(position);
        if (row instanceof FindKindBean) {
            FindKindBean kind = (FindKindBean) row;
            Intent intent = new Intent(getActivity(), NewChoiceBookActivity.class);
            intent.putExtra(NewChoiceBookPresenter.EXTRA_URL, kind.getKindUrl());
            intent.putExtra(NewChoiceBookPresenter.EXTRA_TITLE, kind.getKindName());
            intent.putExtra(NewChoiceBookPresenter.EXTRA_TAG, kind.getTag());
            startActivity(intent);
        } else {
            // Every group whose data equals the tapped name is flipped. The rows are then rebuilt,
            // so its kinds appear or vanish.
            for (RecyclerViewData group : groups) {
                if (row.equals(group.getGroupData())) {
                    group.setExpand(!group.isExpand());
                }
            }
            showRows();
        }
    }

    private class KindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // 0 marks a group name row and 1 a kind row. Both use the same layout, and only the
            // name row is restyled.
            return rows.get(position) instanceof String ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_kind, parent, false);
            if (viewType == 0) {
                TextView title = (TextView) view;
                // Name rows are bold with no background, which sets them apart from the kind
                // cells.
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setBackgroundColor(Color.TRANSPARENT);
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            ((TextView) holder.itemView).setText(row instanceof FindKindBean ? ((FindKindBean) row).getKindName() : (String) row);
            holder.itemView.setOnClickListener(v -> {
                // Read at tap time, since rows shift whenever a group folds or unfolds.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onRowClick(pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
