/*
 * Lists puzzle types, with each row showing a name and a points reward, and starts a puzzle game
 * when a row is tapped. The holder's views come from ButterKnife bindings. onBindViewHolder fills
 * them from the PuzzleType at the position and puts a click listener on the row container, which
 * passes the type and cost to PuzzleGameActivity.start.
 */
package com.evvenix.qjnn.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.PuzzleType;
import com.evvenix.qjnn.puzzle.PuzzleGameActivity;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;

import java.util.List;

public class PuzzleChooseAdapter extends BaseAdapter<PuzzleType> {

    public PuzzleChooseAdapter(Context context, List<PuzzleType> dataSet) {
        super(context, dataSet);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The bottom gap is one ninetieth of the list width: 900 pixels wide gives 10
                // pixels under each row.
                int size = parent.getWidth() / 90;
                outRect.set(0, 0, 0, size);
            }
        };
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without being attached, so its root keeps the layout
        // params of the list.
        View view = mInflater.inflate(R.layout.puzzle_list_item, parent, false);
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);


        final PuzzleType item = mDataSet.get(position);
        ListHolder viewHolder = (ListHolder) holder;
        viewHolder.comicTitle.setText(item.getName());
        // A cost of 10 shows "+10积分", with a fixed suffix after the number.
        viewHolder.comicIntro.setText("+" + item.getCost() + "积分");

        // The listener is replaced on each bind, so a recycled row starts the game for the item
        // bound to it last; item is final so that the listener can capture it.
        viewHolder.memberItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PuzzleGameActivity.start(mContext, item.getType(), item.getCost());
            }
        });


    }


    /**
     * PuzzleChooseAdapter$ListHolder_ViewBinding assigns these fields from the row, using the ids
     * in the annotations.
     */
    static class ListHolder extends BaseViewHolder {

        @BindView(R.id.member_item)
        LinearLayout memberItem;
        @BindView(R.id.tv_title)
        TextView comicTitle;
        @BindView(R.id.tv_price)
        TextView comicIntro;

        ListHolder(View view) {
            super(view);
        }
    }

}
