/*
 * Shows the chapter categories in a grid and opens ChapterActivity for the tapped one. init parses
 * the category list once through GameParser and builds the adapter from it. The click listener
 * captures that same list, so grid positions index straight into it. Before navigating, the
 * category id picks an analytics event, and the id itself is passed to ChapterActivity as the
 * VIEWTEMPLET_PARAM_ID extra.
 */
package com.evvenix.qjnn.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evvenix.qjnn.GameParser;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.adapter.ChapterTypeAdapter;
import com.evvenix.qjnn.bean.ChapterTypeBean;
import com.evvenix.qjnn.ui.game.ChapterActivity;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ChapterTypeFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chapter_type, container, false);
        this.init(view);
        return view;
    }

    private void init(View view) {
        final Activity mActivity = getActivity();
        // May be null; the adapter receives it as it is, and the click handler checks it before
        // indexing.
        final List<ChapterTypeBean> typeList = GameParser.jsonChapterTypeList();
        GridView gridView = (GridView) view.findViewById(R.id.chapter_type_grid);
        gridView.setAdapter(new ChapterTypeAdapter(mActivity, typeList));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // get(position) is reached only when the list exists and has entries, so a click
                // on an empty grid does nothing.
                if (typeList != null && typeList.size() != 0) {
                    ChapterTypeBean bean = typeList.get(position);
                    if (bean != null) {
                        String type_id = bean.getId();
                        // Ids "1", "2" and "3" log the events "gates", "arena" and "union". Any
                        // other id logs nothing but still opens ChapterActivity.
                        if ("1".equals(type_id)) {
                            MobclickAgent.onEvent(mActivity, "gates");
                        } else if ("2".equals(type_id)) {
                            MobclickAgent.onEvent(mActivity, "arena");
                        } else if ("3".equals(type_id)) {
                            MobclickAgent.onEvent(mActivity, "union");
                        }
                        Intent it = new Intent(mActivity, ChapterActivity.class);
                        it.putExtra("VIEWTEMPLET_PARAM_ID", type_id);
                        ActivityUtils.next(mActivity, it);
                    }
                }
            }
        });
    }
}
