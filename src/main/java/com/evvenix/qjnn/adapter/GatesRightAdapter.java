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
    private final int mItemLayout;
    private final int mNameId;

    /**
     * @param chapterList The chapter's stages.
     */
    public GatesRightAdapter(Context context, List<ChapterDetailBean> chapterList) {
        this(context, chapterList, R.layout.gates_right_item, R.id.gates_right_item_name);
    }

    /**
     * The same stage list in another item layout, whose name view is nameId.
     */
    protected GatesRightAdapter(Context context, List<ChapterDetailBean> chapterList, int itemLayout, int nameId) {
        mContext = context;
        mChapterList = chapterList;
        mItemLayout = itemLayout;
        mNameId = nameId;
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
            convertView = LayoutInflater.from(mContext).inflate(mItemLayout, parent, false);
        }
        TextView nameTv = (TextView) convertView.findViewById(mNameId);
        nameTv.setText(mChapterList.get(position).getChapter_detailname());
        return convertView;
    }
}
