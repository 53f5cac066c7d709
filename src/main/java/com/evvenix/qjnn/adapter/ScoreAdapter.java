/*
 * Fills a grid with local score entries, each cell showing the parent name, the entry's number
 * prefixed with "NO." and its name. A null list counts as empty, so no cells are requested.
 */
package com.evvenix.qjnn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.LocalScoreBean;

import java.util.List;

public class ScoreAdapter extends BaseAdapter {

    private Context mContext;
    private List<LocalScoreBean> mScoreList;

    public ScoreAdapter(Context context, List<LocalScoreBean> scoreList) {
        mContext = context;
        // Keeps the caller's list reference, so changes to that list appear after the next
        // refresh.
        mScoreList = scoreList;
    }


    @Override
    public int getCount() {
        // A null list reports zero items, so getView is never asked for a cell from it.
        return mScoreList != null ? mScoreList.size() : 0;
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
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.score_grid_item, null);
            mHolder.parentNameTv = (TextView) convertView.findViewById(R.id.score_parent_name);
            mHolder.equipNoTv = (TextView) convertView.findViewById(R.id.score_equip_no);
            mHolder.nameTv = (TextView) convertView.findViewById(R.id.score_item_name);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        LocalScoreBean localScoreBean = mScoreList.get(position);
        mHolder.parentNameTv.setText(localScoreBean.getParentName());
        // Example: number 12 is shown as NO.12.
        mHolder.equipNoTv.setText("NO." + localScoreBean.getNumber());
        mHolder.nameTv.setText(localScoreBean.getName());
        return convertView;
    }

    /**
     * Caches the three text views found at inflation so recycled cells skip findViewById.
     */
    class ViewHolder {
        TextView parentNameTv;
        TextView equipNoTv;
        TextView nameTv;
    }

}
