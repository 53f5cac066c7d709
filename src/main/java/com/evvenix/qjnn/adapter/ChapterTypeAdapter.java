/*
 * Feeds a list of chapter type rows, each showing a bundled drawable picked from the bean's id
 * rather than a loaded image. A null list gives zero rows, while null entries inside a list still
 * produce rows that stay blank.
 */
package com.evvenix.qjnn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.ChapterTypeBean;

import java.util.List;

public class ChapterTypeAdapter extends BaseAdapter {

    private Context mContext;
    private List<ChapterTypeBean> mChapterTypeList;

    public ChapterTypeAdapter(Context context, List<ChapterTypeBean> chapterTypeList) {
        this.mContext = context;
        this.mChapterTypeList = chapterTypeList;
    }

    @Override
    public int getCount() {
        return mChapterTypeList == null ? 0 : mChapterTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean; callers index their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A holder is created and tagged only for a fresh row, so recycled rows skip inflation and
        // the view lookup.
        if (convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chapter_type_item,null);
            holder.typeIv = (ImageView)convertView.findViewById(R.id.chapter_type_item_img);
            convertView.setTag(holder);
        }else{
            holder = (Holder)convertView.getTag();
        }
        
        ChapterTypeBean chapterTypeBean = mChapterTypeList.get(position); 
        // Clears the image first because rows are recycled; without this, a row whose id matches
        // none of the cases, or a null entry, would keep the picture of the row it was reused
        // from.
        holder.typeIv.setImageDrawable(null);
        if (chapterTypeBean != null){
            // Ids "1", "2" and "3" map to the gate, arena and union images. Any other id, or a
            // null entry, shows no image.
            if ("1".equals(chapterTypeBean.getId())){
                holder.typeIv.setImageResource(R.drawable.chapter_type_gate);
            }else if ("2".equals(chapterTypeBean.getId())){
                holder.typeIv.setImageResource(R.drawable.chapter_type_arena);
            }else if ("3".equals(chapterTypeBean.getId())){
                holder.typeIv.setImageResource(R.drawable.chapter_type_union);
            }
        }
        
        return convertView;
    }
    
    class Holder{
        ImageView typeIv;
    }
}
