/*
 * Shows the chapter details for one chapter type in a grid and opens EmulatorActivity at the
 * tapped position. initData reads the type id from the arguments, finds the matching relation id
 * through GameParser and loads that relation's chapter details. initView reverses this list in
 * place and hands it to the adapter. On a tap the same reversed list is stored in GameParser
 * before the activity starts, so the position extra refers to the order the grid shows.
 */
package com.evvenix.qjnn.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evvenix.qjnn.GameParser;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.adapter.ArenaAdapter;
import com.evvenix.qjnn.bean.ChapterDetailBean;
import com.evvenix.qjnn.bean.TotalRelationListBean;
import com.evvenix.qjnn.ui.game.EmulatorActivity;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseFragment;

import java.util.Collections;
import java.util.List;

/**
 * 关卡列表界面
 */
public class ArenaFragment extends BaseFragment {
	private Activity mActivity;
	private AdapterView.OnItemClickListener mItemClickListener;
	private List<ChapterDetailBean> chapterDetailList;
	private String id;// 根据类型获取关卡id
	private TotalRelationListBean totalRelationListBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_arena, container,
				false);
		// createListener must run before initView attaches the listener, and initData must run
		// before initView reads chapterDetailList.
		createListener();
		initData();
		initView(rootView);
		return rootView;
	}

	private void initData() {
		// "2" is used when there are no arguments, or when the argument is null or empty.
		String typeId = "2";
		Bundle bundle = getArguments();
		if (bundle != null) {
			typeId = bundle.getString("VIEWTEMPLET_PARAM_ID");
			if (TextUtils.isEmpty(typeId)) {
				typeId = "2";
			}
		}
		totalRelationListBean = GameParser.getTotalRelationList();
		List<TotalRelationListBean.RelationBean> relationList = totalRelationListBean.getData();
		// The loop has no break, so if several relations share the type id, the last one wins. If
		// none matches, id stays null and no details are loaded.
		for (TotalRelationListBean.RelationBean relationBean : relationList) {
			if (relationBean != null) {
				if (typeId.equals(relationBean.getType_id())) {
					id = relationBean.getId();
				}
			}
		}
		if (id != null) {
			chapterDetailList = GameParser.jsonChapterDetailList(id);
		}

	}

	private void initView(View rootView) {
		GridView gridView = (GridView) rootView.findViewById(R.id.arena_grid);
		if (chapterDetailList != null) {
			// The reversal happens in place, so the adapter, the listener and GameParser all see
			// the reversed order. For example, the list [a, b, c] shows c first, and tapping
			// position 0 refers to c.
			Collections.reverse(chapterDetailList);
			gridView.setAdapter(new ArenaAdapter(mActivity, chapterDetailList));
		}
		// With a null list no adapter is set, so the grid has no items to tap.
		gridView.setOnItemClickListener(mItemClickListener);
	}

	private void createListener() {
		mItemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {
				// Stores the exact list the grid shows, in its reversed order, so the position
				// sent below indexes that same order.
				GameParser.setCurrentChapterList(chapterDetailList);
				Intent intent = new Intent(mActivity, EmulatorActivity.class);
				intent.putExtra("position", position);
				ActivityUtils.next(mActivity, intent);
			}
		};
	}

}
