/*
 * Shows special attributes as toggle chips and tracks which attribute ids are selected, keeping at
 * most two at once. One shared listener handles chip clicks: it adds or removes the chip's id in
 * mSelectedList and then refreshes. getView paints selected chips with the color mapped to the
 * attribute's name, and unselected chips in the plain style. setSelectedList must be called before
 * the list is drawn or clicked, because isAdded walks mSelectedList, which is null until then.
 */
package com.evvenix.qjnn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.anzogam.qjnn.ui.view.MyTextView;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.SpecialAttributeListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查询特性适配器
 */
public class SpecialAttributeAdapter extends BaseAdapter {
    private Context mContext;
    private List<SpecialAttributeListBean.SpecialAttributeBean> mSpecialAttriList;
    /**
     * Maps an attribute name to a hex color without the leading #; a missing or unparsable entry
     * falls back to gray.
     */
    private HashMap<String, String> map;
    /**
     * Ordered ids of the selected attributes, oldest first. It may be the caller's own list, so
     * changes made here are visible to the caller.
     */
    private List<String> mSelectedList;

    /**
     * One listener shared by every chip; the clicked attribute is read from the view's tag.
     */
    private View.OnClickListener mClickListener;

    public SpecialAttributeAdapter(Context context,
                                   HashMap<String, String> colorMap,
                                   List<SpecialAttributeListBean.SpecialAttributeBean> list) {
        mContext = context;
        map = colorMap;
        mSpecialAttriList = list;
        createListener();
    }

    private void createListener() {
        mClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The tag is the attribute id that getView set on the chip.
                String attriId = (String) view.getTag();

                if (isAdded(attriId)) {
                    mSelectedList.remove(attriId);

                } else {

                    // at most two selections; the oldest is dropped
                    if (mSelectedList.size() == 2) {
                        // Example: with selections [a, b], a click on c drops a and gives [b, c].
                        mSelectedList.remove(0);
                    }
                    mSelectedList.add(attriId);

                }

                // Redraws all rows so the chip colors follow the new selection.
                notifyDataSetChanged();

            }
        };



    }

    public void cleanSelectedList() {
        // Clears in place, so a list passed to setSelectedList is emptied too; no refresh is
        // triggered.
        mSelectedList.clear();
    }

    public void setSelectedList(List<String> selectedList) {
        if (selectedList == null) {
            // A null argument gives a fresh empty list sized for the two-item limit.
            this.mSelectedList = new ArrayList<String>(2);
        } else {
            mSelectedList = selectedList;
        }
    }

    public List<String> getSelectedList() {
        return mSelectedList;
    }


    @Override
    public int getCount() {
        return mSpecialAttriList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSpecialAttriList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.special_attribute_item, null);
            mHolder.attriMtv = (MyTextView) convertView.findViewById(R.id.special_attri_check);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        SpecialAttributeListBean.SpecialAttributeBean line = mSpecialAttriList.get(position);

        // Selection is judged by id, while the color is looked up by name.
        if (isAdded(line.getId())) {

            try {
                // A missing map entry yields "#null", and Color.parseColor throws for that or for
                // a bad hex value; the catch paints the chip gray instead.
                mHolder.attriMtv.setBackgroundColor(Color.parseColor("#" + map.get(line.getName())));
            } catch (Exception e) {
                e.printStackTrace();
                mHolder.attriMtv.setBackgroundColor(Color.GRAY);
            }

            mHolder.attriMtv.setTextColor(mContext.getResources().getColor(R.color.white));
            mHolder.attriMtv.setColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            mHolder.attriMtv.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            mHolder.attriMtv.setTextColor(mContext.getResources().getColor(R.color.t_2_87706e));
            mHolder.attriMtv.setColor(mContext.getResources().getColor(R.color.attri_beb8b7));
        }


        mHolder.attriMtv.setText(line.getName());
        // The id is stored on the chip so the shared listener knows which attribute was clicked.
        mHolder.attriMtv.setTag(line.getId());
        mHolder.attriMtv.setOnClickListener(mClickListener);

        return convertView;
    }


    /**
     * Returns true when id is in mSelectedList, compared by value with String.equals.
     */
    private boolean isAdded(String id) {
        boolean result = false;
        for (String code : mSelectedList) {

            if (code.equals(id)) {
                result = true;
                break;
            }
        }
        return result;
    }

    class ViewHolder {

        MyTextView attriMtv;
    }

}
