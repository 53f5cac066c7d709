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
 * Grid of arena or union stages, one cell per stage with its name. A click position indexes the same list, which the
 * fragment hands to the emulator.
 */
public class ArenaAdapter extends BaseAdapter {

    private Context mContext;
    private List<ChapterDetailBean> mChapterList;

    /**
     * @param chapterList Stages in the order the fragment keeps them (it reverses them first).
     */
    public ArenaAdapter(Context context, List<ChapterDetailBean> chapterList) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.arena_grid_item, parent, false);
        }
        TextView nameTv = (TextView) convertView.findViewById(R.id.arena_item_name);
        nameTv.setText(mChapterList.get(position).getChapter_detailname());
        return convertView;
    }
}
