/*
 * Shows the achievement types in a grid and opens MyAchieveActivity for the tapped one. onCreate
 * loads the type list from GameParser once, and the adapter and the click listener then share it.
 * onCreateView builds the listener before initView attaches it, so the grid never gets a null
 * listener. Each tap logs an analytics event chosen by the type id and passes that id on as the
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
import com.evvenix.qjnn.adapter.AchieveTypeAdapter;
import com.evvenix.qjnn.bean.AchieveTypeBean;
import com.evvenix.qjnn.ui.game.MyAchieveActivity;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 成就列表界面
 */
public class AchieveFragment extends BaseFragment {
	private List<AchieveTypeBean> mAchieveList;
	private Activity mActivity;
	private AdapterView.OnItemClickListener mItemListstener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		// Loaded in onCreate, which runs before onCreateView, so the list exists by the time
		// initView hands it to the adapter.
		mAchieveList = GameParser.jsonAchieveTypeList();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_achieve, container,
				false);
		// This must come before initView, which passes mItemListstener to the grid; in the reverse
		// order the grid would get null.
		createListener();
		initView(rootView);
		return rootView;
	}

	private void initView(View rootView) {
		GridView gridView = (GridView) rootView
				.findViewById(R.id.fragment_achieve_grid);
		gridView.setAdapter(new AchieveTypeAdapter(mActivity, mAchieveList));
		gridView.setOnItemClickListener(mItemListstener);
	}

	private void createListener() {
		mItemListstener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {
				// The tap position indexes mAchieveList directly, so the adapter must show the
				// items in this list's order.
				AchieveTypeBean achieveType = mAchieveList.get(position);
				// Stays null when the entry is null. The activity is still started in that case,
				// with a null extra.
				String typeId = null;
				if (achieveType != null) {
					typeId = achieveType.getId();
					// Ids "1" to "4" each map to their own event name; any other id, such as "7",
					// is counted as achieve_other.
					if ("1".equals(typeId)) {
						MobclickAgent.onEvent(mActivity, "my_achieve");
					} else if ("2".equals(typeId)) {
						MobclickAgent.onEvent(mActivity, "close_collect");
					} else if ("3".equals(typeId)) {
						MobclickAgent.onEvent(mActivity, "achieve_journey");
					} else if ("4".equals(typeId)) {
						MobclickAgent.onEvent(mActivity,
								"collocation_sports");
					} else {
						MobclickAgent.onEvent(mActivity, "achieve_other");
					}
				}
				Intent intent = new Intent(mActivity, MyAchieveActivity.class);
				intent.putExtra("VIEWTEMPLET_PARAM_ID", typeId);
				ActivityUtils.next(mActivity, intent);
			}
		};

	}
}
