/*
 * Shows basic attribute names, styling each row as checked or unchecked from a position-keyed map
 * set through setCheckMap. Checked rows take the bean's back image and a parsed color string;
 * unchecked rows take its default image and a color resource. The list and the map are not
 * null-checked, so both must be set before the first getView call.
 */
package com.evvenix.qjnn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.LocalBasicAttriBean;

import java.util.HashMap;
import java.util.List;

public class BasicAttributeAdapter extends BaseAdapter {

    private Context mContext;
    private List<LocalBasicAttriBean> mBasicAttriList;
    private HashMap<Integer,Boolean> mCheckedMap;

    public BasicAttributeAdapter(Context context, List<LocalBasicAttriBean> basicAttriBean) {
        mContext = context;
        mBasicAttriList = basicAttriBean;
    }
    
    /**
     * The map is kept by reference, so the caller can flip entries and then refresh the list to
     * restyle the rows.
     */
    public void setCheckMap(HashMap<Integer,Boolean> checkedMap){
        mCheckedMap = checkedMap;
    }

    @Override
    public int getCount() {
        return mBasicAttriList.size();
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
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.basic_attribute_item,null);
            holder.basicAttriTv = (TextView)convertView.findViewById(R.id.basic_attri_item_name);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        
        LocalBasicAttriBean localBean = mBasicAttriList.get(position);
        
        // A position missing from the map, or mapped to false, counts as unchecked; for example
        // {0:true, 2:false} styles only row 0 as checked. Color.parseColor throws on a malformed
        // color string.
        if (mCheckedMap.containsKey(position) && mCheckedMap.get(position)){
            holder.basicAttriTv.setBackgroundResource(localBean.getBackImagId());
            holder.basicAttriTv.setTextColor(Color.parseColor(localBean.getTextColor()));
        }else{
            holder.basicAttriTv.setBackgroundResource(localBean.getDefaultBackImagId());
            // Unlike the checked branch, the default color is a resource id resolved through the
            // context, not a parsed string.
            holder.basicAttriTv.setTextColor(mContext.getResources().getColor(localBean.getDefaultTextColorId()));
        }
        
        holder.basicAttriTv.setText(localBean.getName());
        
        return convertView;
    }

    class ViewHolder{
        TextView basicAttriTv;
    }
}
