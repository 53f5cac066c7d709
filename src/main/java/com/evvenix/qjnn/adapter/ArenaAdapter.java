package com.evvenix.qjnn.adapter;

import android.content.Context;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.ChapterDetailBean;

import java.util.List;

/**
 * Grid of arena or union stages, one cell per stage with its name: the gates' stage list in the
 * grid's cell layout. A click position indexes the same list, which the fragment hands to the
 * emulator.
 */
public class ArenaAdapter extends GatesRightAdapter {

    /**
     * @param chapterList Stages in the order the fragment keeps them (it reverses them first).
     */
    public ArenaAdapter(Context context, List<ChapterDetailBean> chapterList) {
        super(context, chapterList, R.layout.arena_grid_item, R.id.arena_item_name);
    }
}
