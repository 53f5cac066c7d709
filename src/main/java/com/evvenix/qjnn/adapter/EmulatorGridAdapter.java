/*
 * Binds a grid of attribute cells, each showing an attribute name and its rounded score, from a
 * list given at construction. Cells with a positive score use the item's own background and text
 * color plus a score background. Other cells fall back to a default background and a fixed text
 * color.
 */
package com.evvenix.qjnn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.LocalGatesBasicBean;

import java.util.List;

/**
 * 拟造界面GridView的adapter。
 */
public class EmulatorGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<LocalGatesBasicBean> mGatesBasicList;

    /**
     * The list is kept as given and must be non-null, since getCount reads its size.
     */
    public EmulatorGridAdapter(Context context,List<LocalGatesBasicBean> basicBeanList){
        mContext = context;
        mGatesBasicList = basicBeanList;
    }

    @Override
    public int getCount() {
        return mGatesBasicList.size();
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
        ViewHolder holder;
        // Views are looked up once per new cell, and recycled cells reuse the holder, so every
        // shown property is set again below.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.emulator_grid_item, null);
            holder.attriText = (TextView)convertView.findViewById(R.id.emulator_item_attri);
            holder.scoreText = (TextView)convertView.findViewById(R.id.emulator_item_score);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        LocalGatesBasicBean item = mGatesBasicList.get(position);
        holder.attriText.setBackgroundResource(item.getBackImagId());
        holder.attriText.setTextColor(item.getTextColor());
        holder.attriText.setText(item.getName());
        // Rounded for display: 2.5 shows "3", and 0.4 shows "0" yet still counts as positive in
        // the check below.
        holder.scoreText.setText("" + Math.round(item.getScore()));

        // Zero or negative scores clear the score background with resource 0 and override the
        // background and color set just above.
        if(item.getScore() > 0){
            holder.scoreText.setBackgroundResource(R.drawable.score_attri_score_back);
            holder.attriText.setBackgroundResource(item.getBackImagId());
            holder.attriText.setTextColor(item.getTextColor());
        }else{
            holder.scoreText.setBackgroundResource(0);
            holder.attriText.setBackgroundResource(R.drawable.basic_attri_default_bg);
            holder.attriText.setTextColor(mContext.getResources().
                    getColor(R.color.t_2_87706e));
        }
        return convertView;
    }

    class ViewHolder{
        TextView attriText;
        TextView scoreText;
    }
}
