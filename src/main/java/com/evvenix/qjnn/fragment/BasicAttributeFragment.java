/*
 * Lets the user pick basic attributes from a grid of ten tiles and reports the choice to an
 * IAttributeSearchListener. initData builds ten LocalBasicAttriBean entries from drawables and
 * string arrays. initView seeds mCheckedMap, either keeping a copy given earlier through
 * setCheckMap or starting with every flag false. A tap toggles one position and clears its paired
 * position five away; cancel resets every flag, while ok reports the checked positions and the
 * map, then removes the fragment. The adapter reads the map and is refreshed after each change.
 */
package com.evvenix.qjnn.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.evvenix.qjnn.IAttributeSearchListener;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.adapter.BasicAttributeAdapter;
import com.evvenix.qjnn.bean.LocalBasicAttriBean;
import com.evvenix.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 基础属性
 */
public class BasicAttributeFragment extends BaseFragment {
	private Activity mActivity;
	private BasicAttributeAdapter mAdapter;
	private List<LocalBasicAttriBean> mBasicAttriList;
	private AdapterView.OnItemClickListener mItemListener;
	private View.OnClickListener mClickListener;
	/**
	 * Maps positions 0 to 9 to their checked flags. The map is handed to the adapter again after
	 * every change, because initCheckMap can replace the object.
	 */
	private HashMap<Integer, Boolean> mCheckedMap;
	protected IAttributeSearchListener mAttriSearchListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_basic_attribute,
				container, false);
		// Order matters here: initData fills mBasicAttriList, which initView sizes the map from,
		// and createListener must build the listeners before initView attaches them.
		initData();
		createListener();
		initView(rootView);
		return rootView;
	}

	protected void initView(View rootView) {
		TextView cancel = (TextView) rootView
				.findViewById(R.id.basic_attribute_cancel);
		TextView ok = (TextView) rootView
				.findViewById(R.id.basic_attribute_ok);
		GridView gridView = (GridView) rootView
				.findViewById(R.id.attribute_grid);
		mAdapter = new BasicAttributeAdapter(mActivity, mBasicAttriList);
		initCheckMap();
		mAdapter.setCheckMap(mCheckedMap);
		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(mItemListener);
		cancel.setOnClickListener(mClickListener);
		ok.setOnClickListener(mClickListener);
	}

	protected void initData() {
		// There are ten entries, one per background below. The basic_attri_text_color and
		// basic_attri_name arrays must each hold at least ten items, or the loop throws
		// ArrayIndexOutOfBoundsException.
		mBasicAttriList = new ArrayList<LocalBasicAttriBean>(10);
		int[] attriBackImag = { R.drawable.basic_attri_e7b263_bg,
				R.drawable.basic_attri_efe7ff_bg,
				R.drawable.basic_attri_ff797b_bg,
				R.drawable.basic_attri_aaa2c9_bg,
				R.drawable.basic_attri_ffdfb5_bg,
				R.drawable.basic_attri_d3dfe7_bg,
				R.drawable.basic_attri_ffe684_bg,
				R.drawable.basic_attri_ffe4e0_bg,
				R.drawable.basic_attri_def3d6_bg,
				R.drawable.basic_attri_d1effb_bg, };
		String[] colorStr = mActivity.getResources().getStringArray(
				R.array.basic_attri_text_color);
		String[] attriName = mActivity.getResources().getStringArray(
				R.array.basic_attri_name);
		LocalBasicAttriBean basicAttriBean = null;
		for (int i = 0; i < 10; i++) {
			basicAttriBean = new LocalBasicAttriBean();
			// Every tile shares the same default background and text colour; only the selected
			// background, colour and name differ per index.
			basicAttriBean
					.setDefaultBackImagId(R.drawable.basic_attri_default_bg);
			basicAttriBean
					.setDefaultTextColorId(R.color.t_2_87706e);
			basicAttriBean.setBackImagId(attriBackImag[i]);
			basicAttriBean.setTextColor(colorStr[i]);
			basicAttriBean.setName(attriName[i]);
			mBasicAttriList.add(basicAttriBean);
		}

	}

	protected void createListener() {
		mClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.basic_attribute_cancel:
					// 点击清空后把所有标志还原，点击确认则仅改变mCheckMap中状态
					cleanState();
					break;
				case R.id.basic_attribute_ok:
					closeFragment();
					break;

				default:
					break;
				}
			}
		};
		mItemListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {
				onBasicItemChecked(position);
			}
		};
	}

	public void setAttriSearchListener(
			IAttributeSearchListener attriSearchListener) {
		this.mAttriSearchListener = attriSearchListener;
	}

	/**
	 * 用于保留上次保存的状态,仅在初始化时提供值，其他时候保留mCheckedMap中值
	 * 
	 * @param checkMap
	 */
	public void setCheckMap(HashMap<Integer, Boolean> checkMap) {
		// A null map leaves mCheckedMap untouched. The entries are copied into a new map, so later
		// toggles here never change the caller's map.
		if (checkMap != null) {
			mCheckedMap = new HashMap<Integer, Boolean>();
			Iterator<Integer> iterator = checkMap.keySet().iterator();
			while (iterator.hasNext()) {
				int key = iterator.next();
				mCheckedMap.put(key, checkMap.get(key));
			}

		}
	}

	/**
	 * 取消选择时
	 */
	public void cleanState() {
		// Clearing first leaves the map smaller than the tile list, so initCheckMap builds a new
		// map of ten false flags.
		mCheckedMap.clear();
		initCheckMap();
		// initCheckMap replaced the map object, so the adapter must get the new one before it
		// refreshes.
		mAdapter.setCheckMap(mCheckedMap);
		mAdapter.notifyDataSetChanged();
	}

	private void initCheckMap() {
		// The map is rebuilt only when it is absent or has fewer entries than there are tiles. A
		// restored map with 10 entries is kept as it is, while one with 3 is replaced by ten false
		// flags and loses those 3.
		if (mCheckedMap == null
				|| mCheckedMap.size() < mBasicAttriList.size()) {
			mCheckedMap = new HashMap<Integer, Boolean>(
					mBasicAttriList.size());
			// This uses a fixed 10 rather than the list size; the two match only while initData
			// builds exactly ten entries.
			for (int i = 0; i < 10; i++) {
				mCheckedMap.put(i, false);
			}
		}

	}

	/**
	 * 保存点击的状态，选中时取消此属性的对偶属性的选中
	 * 
	 * @param position
	 */
	private void putCheckMap(int position) {
		// The stored flag is unboxed, so the position must already be a key; initCheckMap puts
		// keys 0 to 9.
		boolean isChecked = mCheckedMap.get(position);
		mCheckedMap.put(position, !isChecked);
		if (!isChecked) {
			// Positions 0 to 4 pair with 5 to 9. For example, checking 2 sets 7 to false, and
			// checking 8 sets 3 to false. Unchecking a position changes only that position.
			int otherKey = position > 4 ? position - 5 : position + 5;
			mCheckedMap.put(otherKey, isChecked);
		}
	}

	/**
	 * 获得所以被选中状态的位置
	 * 
	 * @return
	 */
	protected List<Integer> getCheckedPos() {
		List<Integer> checkedPosList = new ArrayList<Integer>();
		// An empty list is returned when nothing is set. The order follows the map's key
		// iteration, not the order of the taps.
		if (mCheckedMap != null && mCheckedMap.size() != 0) {
			Iterator<Integer> iterator = mCheckedMap.keySet().iterator();
			while (iterator.hasNext()) {
				int position = iterator.next();
				if (mCheckedMap.get(position)) {
					checkedPosList.add(position);
				}
			}
		}
		return checkedPosList;
	}

	private void closeFragment() {
		// Without a listener, the choice is kept in the map but never reported; the fragment is
		// removed either way.
		if (mAttriSearchListener != null) {
			mAttriSearchListener.basicAttriSearch(getCheckedPos());
			// The listener receives this fragment's own map object, not a copy, after the list of
			// positions has been sent.
			mAttriSearchListener.basicAttriCheckedMap(mCheckedMap);
		}
		FragmentTransaction transaction = ((FragmentActivity) mActivity)
				.getSupportFragmentManager().beginTransaction();
		// Hide and remove are committed together as one transaction.
		transaction.hide(BasicAttributeFragment.this);
		transaction.remove(BasicAttributeFragment.this);
		transaction.commit();
	}

	/**
	 * 监听基础属性的item点击反应
	 * 
	 * @param position
	 */
	protected void onBasicItemChecked(int position) {
		// The flag is toggled first, then the map is handed to the adapter, then the grid is
		// redrawn; the redraw needs both earlier steps done.
		putCheckMap(position);
		mAdapter.setCheckMap(mCheckedMap);
		mAdapter.notifyDataSetChanged();
	}
}
