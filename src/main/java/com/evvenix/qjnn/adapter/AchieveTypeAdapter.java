/*
 * Feeds a grid with one icon per achievement type bean, loading each icon from the bean's
 * getIcon_ossdata value through the shared ImageLoader. The list is kept by reference, and a null
 * list gives zero items.
 */
package com.evvenix.qjnn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvenix.GlobalDefine;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.AchieveTypeBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AchieveTypeAdapter extends BaseAdapter {

    private Context mContext;
    private List<AchieveTypeBean> mAchieveList;

    public AchieveTypeAdapter(Context context,List<AchieveTypeBean> achieveList){
        this.mContext = context;
        this.mAchieveList = achieveList;
    }

    @Override
    public int getCount() {
        return mAchieveList == null ? 0 : mAchieveList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean, so callers must look the bean up in their own
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        ViewHolder holder = null;

        // Only a new row is inflated and given a holder; a recycled row reuses its tagged holder,
        // so findViewById runs once per view.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.achieve_type_grid_item,null);
            holder.mTypeImg = (ImageView)convertView.findViewById(R.id.achieve_type_item_img);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        
        AchieveTypeBean achieveTypeBean = mAchieveList.get(position);
        // A null entry skips the load, so a recycled image view keeps whatever picture it showed
        // before.
        if (achieveTypeBean != null){
            ImageLoader.getInstance().displayImage(achieveTypeBean.getIcon_ossdata(),holder.mTypeImg, GlobalDefine.avatarImageOption);
        }
        
        return convertView;
    }

    class ViewHolder{
        ImageView mTypeImg;
    }
}
