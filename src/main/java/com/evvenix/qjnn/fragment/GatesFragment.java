/*
 * Two-pane screen: a left list of relation entries whose type id is "1", and on the right a
 * ChapterDetailListFragment for the selected entry. initData filters GameParser's total relation
 * list and creates one child fragment per kept entry, so both lists share indexes. onCreateView
 * shows index 0, and each left-list click switches the child and marks that row selected. A child
 * is added to the container the first time it is shown; after that it is only hidden or shown.
 */
package com.evvenix.qjnn.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvenix.qjnn.GameParser;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.adapter.GatesLeftAdapter;
import com.evvenix.qjnn.bean.TotalRelationListBean;
import com.evvenix.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 关卡详情界面
 */
public class GatesFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView mLeftList;
    private GatesLeftAdapter mLeftAdapter;
    private AdapterView.OnItemClickListener mLeftItemListener;
    private Activity mActivity;
    private List<TotalRelationListBean.RelationBean> list;
    private TotalRelationListBean totalRelationListBean;
    private List<ChapterDetailListFragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gates, container, false);
        this.initData();
        this.initView(view);
        this.addFragment(0);
        return view;
    }

    /**
     * 添加fragment
     * 
     * @param position
     */
    private void addFragment(int position) {
        // Uses the activity's fragment manager, so the children live in the activity's container
        // with id chapter_list_fragment.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // Does nothing when there is no data or the position is past the end, for example position
        // 0 with an empty list.
        if (fragments != null && position < fragments.size()) {
            // Every child is hidden first, so only the requested one is visible after the commit.
            for (ChapterDetailListFragment f : fragments) {
                if (f != null) {
                    ft.hide(f);
                }
            }
            // A fragment that is already added is only shown again, never added a second time.
            if (!fragments.get(position).isAdded()) {
                ft.add(R.id.chapter_list_fragment, fragments.get(position));
            }
            ft.show(fragments.get(position));
            ft.commit();
        }
    }

    private void initData() {
        // Created even when parsing fails, so the left adapter always gets a non-null list;
        // fragments stays null in that case.
        list = new ArrayList<TotalRelationListBean.RelationBean>();
        totalRelationListBean = GameParser.getTotalRelationList();
        if (totalRelationListBean != null && totalRelationListBean.getData() != null) {
            fragments = new ArrayList<ChapterDetailListFragment>();
            for (TotalRelationListBean.RelationBean b : totalRelationListBean.getData()) {
                if (b != null && "1".equals(b.getType_id())) {
                    list.add(b);
                    // Appended in the same step as the entry above, so list index i and fragments
                    // index i always refer to the same relation.
                    ChapterDetailListFragment f = new ChapterDetailListFragment(b.getId());
                    fragments.add(f);
                }
            }
        }
    }

    private void initView(View view) {
        mLeftList = (ListView) view.findViewById(R.id.gates_left_list);
        mLeftAdapter = new GatesLeftAdapter(mActivity, list);
        mLeftList.setAdapter(mLeftAdapter);
        mLeftList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        addFragment(position);
        mLeftAdapter.setSelectedPosition(position);
        mLeftAdapter.notifyDataSetChanged();
    }
}
