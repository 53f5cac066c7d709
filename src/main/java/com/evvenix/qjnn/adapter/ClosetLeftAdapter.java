/*
 * Feeds a vertical tab list where each row shows a type name and its count in parentheses, with
 * one row highlighted as selected. The caller supplies data with setDataList and moves the
 * highlight with setSelectedPosition, then must refresh the list for the new state to be drawn.
 * The selection starts at 0, so the first row is highlighted until another index is set.
 */
package com.evvenix.qjnn.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.EquipTypeMainBean;

import java.util.List;

/**
 * 1、Description: 衣柜左边分类Adapter
 */

public class ClosetLeftAdapter extends BaseAdapter {

    private Context mContext;
    // 左边listView数据集合
    private List<EquipTypeMainBean> mLeftListData;
    // 当前选中的位置
    private int mSelectedPosition;
    // 是否为模拟器状态
    private boolean mIsEmulatorState;

    /**
     * Cached at construction so getView can read colors without fetching resources on every row.
     */
    private Resources mResource;

    public ClosetLeftAdapter(Context context) {
        mContext = context;
        mResource = mContext.getResources();
    }

    /**
     * Kept by reference; null is allowed and yields zero rows.
     */
    public void setDataList(List<EquipTypeMainBean> leftData) {
        mLeftListData = leftData;
    }

    public void setSelectedPosition(int position) {
        // Only records the index, so nothing is redrawn until the list is refreshed; an index
        // outside 0 to count minus 1 highlights no row.
        mSelectedPosition = position;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setIsEmulatorState(boolean isEmulatorState) {
        mIsEmulatorState = isEmulatorState;
    }

    @Override
    public int getCount() {
        return mLeftListData != null ? mLeftListData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A holder is created and tagged only for a fresh row; recycled rows reuse it.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.closet_left_item, null);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.closet_left_item_layout);
            holder.tabNameTv = (TextView) convertView.findViewById(R.id.tab_name);
            holder.tabCountTv = (TextView) convertView.findViewById(R.id.tab_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EquipTypeMainBean equipTypeBean = mLeftListData.get(position);

        // A null entry leaves a recycled row showing its previous colors, texts and tag.
        if (equipTypeBean != null) {
            // The row layout carries its position as a tag, so code holding that view can read
            // back which row it belongs to.
            holder.itemLayout.setTag(position);

            // Both branches set background and both text colors, so a recycled row never keeps the
            // highlight of its previous position.
            if (position == mSelectedPosition) {
                holder.itemLayout.setBackgroundResource(R.drawable.closet_left_tab_p);
                holder.tabNameTv.setTextColor(mResource.getColor(R.color.white));
                holder.tabCountTv.setTextColor(mResource.getColor(R.color.white));
            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.closet_left_tab_d);
                holder.tabNameTv.setTextColor(mResource.getColor(R.color.t_2_87706e));
                holder.tabCountTv.setTextColor(mResource.getColor(R.color.t_2_87706e));
            }

            holder.tabNameTv.setText(equipTypeBean.getName());
            // A count of 5 shows as (5).
            holder.tabCountTv.setText("(" + equipTypeBean.getCount() + ")");
            // id为"0"且数量为0时不显示数量
            if ("0".equals(equipTypeBean.getId()) && equipTypeBean.getCount() == 0) {
                holder.tabCountTv.setVisibility(View.GONE);
            } else {
                // Visibility is restored explicitly because a recycled row may have been hidden by
                // the branch above; a row with id "3" and count 0 still shows (0).
                holder.tabCountTv.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        RelativeLayout itemLayout;
        TextView tabNameTv;
        TextView tabCountTv;
    }
}
