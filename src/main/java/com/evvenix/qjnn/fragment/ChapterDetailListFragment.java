/*
 * Shows the chapter-detail entries for one id in a list and opens the emulator screen when an
 * entry is tapped. The id given to the constructor drives loading in onCreateView: initData parses
 * the entries through GameParser, then initView binds them to the adapter. A tap stores the whole
 * list in GameParser as the current chapter list and sends only the tapped position to
 * EmulatorActivity.
 */
package com.evvenix.qjnn.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvenix.qjnn.GameParser;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.adapter.GatesRightAdapter;
import com.evvenix.qjnn.bean.ChapterDetailBean;
import com.evvenix.qjnn.ui.game.EmulatorActivity;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseFragment;

import java.util.List;

/**
 * 游戏详情列表
 */
public class ChapterDetailListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private View mView;
    private Activity mContext;
    private ListView mRightList;
    /**
     * Stays null when no id was given or parsing returned null; the list then gets no adapter, but
     * the click listener is still set.
     */
    private List<ChapterDetailBean> chapterDetailList;
    private GatesRightAdapter mRightAdapter;
    private String id;

    public ChapterDetailListFragment() {
    }

    public ChapterDetailListFragment(String id) {
        this.id = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.list_fragment, container, false);
        mContext = this.getActivity();
        initData();
        initView();
        return mView;
    }

    private void initData() {
        // The no-argument constructor leaves id null, so such an instance shows an empty list.
        if (id != null) {
            chapterDetailList = GameParser.jsonChapterDetailList(id);
        }
    }

    private void initView() {
        mRightList = (ListView) mView.findViewById(R.id.gates_right_list);
        if (chapterDetailList != null) {
            mRightAdapter = new GatesRightAdapter(getActivity(), chapterDetailList);
            mRightList.setAdapter(mRightAdapter);
        }
        mRightList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list goes into GameParser before the activity starts because the intent carries only
        // the position, not the list itself.
        GameParser.setCurrentChapterList(chapterDetailList);
        Intent it = new Intent(mContext, EmulatorActivity.class);
        it.putExtra("position", position);
        ActivityUtils.next(mContext, it);
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    
}
