/*
 * Feeds a list of relation entries into an Android list, one row per entry showing its name. The
 * row at the selected index gets a highlighted background and white text, and every other row gets
 * the plain style. The selection is held only in this adapter. setSelectedPosition records it but
 * does not refresh, so the caller must call notifyDataSetChanged for the highlight to move.
 */
package com.evvenix.qjnn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.TotalRelationListBean;

import java.util.List;

public class GatesLeftAdapter extends BaseAdapter {

    private Context mContext;
    private List<TotalRelationListBean.RelationBean> list;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until another
     * index is set.
     */
    private int mSelectedPosition;

    public GatesLeftAdapter(Context context, List<TotalRelationListBean.RelationBean> classifyList) {
        mContext = context;
        // Keeps the caller's list reference rather than a copy, so later changes to it show after
        // the next refresh.
        list = classifyList;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gates_left_item, null);
            mHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.gates_left_item_layout);
            mHolder.mSectionTv = (TextView) convertView.findViewById(R.id.gates_left_item_section);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Rewritten on every bind because a recycled row may have carried another position before.
        mHolder.itemLayout.setTag(position);

        // Both branches set the background and the text color, so a recycled row never keeps the
        // previous row's styling.
        if (position == mSelectedPosition) {
            mHolder.itemLayout.setBackgroundResource(R.drawable.closet_left_tab_p);
            mHolder.mSectionTv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            mHolder.itemLayout.setBackgroundResource(R.drawable.closet_left_tab_d);
            mHolder.mSectionTv.setTextColor(mContext.getResources().getColor(R.color.t_2_87706e));
        }
        // For a null entry the text is left unchanged, so a recycled view keeps the name it last
        // showed.
        if(list.get(position) !=null){
            mHolder.mSectionTv.setText(list.get(position).getName());
        }
        return convertView;
    }

    /**
     * Caches the two views found at inflation so recycled rows skip findViewById.
     */
    class ViewHolder {
        RelativeLayout itemLayout;
        TextView mSectionTv;
    }
}
