package com.evvenix.qjnn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.ChapterDetailBean;

import java.util.List;

/**
 * Right-hand list of a chapter's stages, one row per stage with its name. A click position indexes the same list, which the
 * fragment hands to the emulator.
 */
public class GatesRightAdapter extends BaseAdapter {

    private Context mContext;
    private List<ChapterDetailBean> mChapterList;

    /**
     * @param chapterList The chapter's stages.
     */
    public GatesRightAdapter(Context context, List<ChapterDetailBean> chapterList) {
        mContext = context;
        mChapterList = chapterList;
    }

    @Override
    public int getCount() {
        return mChapterList == null ? 0 : mChapterList.size();
    }

    @Override
    public Object getItem(int position) {
        return mChapterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gates_right_item, parent, false);
        }
        TextView nameTv = (TextView) convertView.findViewById(R.id.gates_right_item_name);
        nameTv.setText(mChapterList.get(position).getChapter_detailname());
        return convertView;
    }
}
