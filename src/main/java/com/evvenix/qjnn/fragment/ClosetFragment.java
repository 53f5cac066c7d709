/*
 * Builds a two-pane closet screen: a left list of equipment categories with item counts and a
 * right list of the items in the selected category. InitDataTask loads everything once, calling
 * initData and then setRightData off the UI thread, and attaches both adapters when it finishes.
 * mCurrentState decides where each refresh reads from: GameParser's main map, the filtered
 * mSearchAllMap built by text or attribute search, or emulator mode, where items are scored
 * against gate weights, sorted by descending score, and can be opened into a second-level
 * sub-category list built in mAllSubMap. Filters passed in through emulatorFilter narrow emulator
 * lists. Collected item ids are saved to SharedPreferences as a dash-joined string on stop.
 */
package com.evvenix.qjnn.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvenix.custom.widget.ClearEditText;
import com.evvenix.qjnn.GameParser;
import com.evvenix.qjnn.IAttributeSearchListener;
import com.evvenix.qjnn.IEquipAddListener;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.adapter.ClosetLeftAdapter;
import com.evvenix.qjnn.adapter.ClosetRightAdapter;
import com.evvenix.qjnn.bean.CollectListBean;
import com.evvenix.qjnn.bean.EquipBasicBean;
import com.evvenix.qjnn.bean.EquipTypeMainBean;
import com.evvenix.qjnn.bean.EquipTypeSubBean;
import com.evvenix.qjnn.bean.LocalEquipWithAttriBean;
import com.evvenix.qjnn.bean.LocalGatesBasicBean;
import com.evvenix.qjnn.bean.SpecialPropertyBean;
import com.evvenix.support.component.html.TextUtils;
import com.evvenix.support.component.util.NetworkUtils;
import com.evvenix.support.lib.chatwidget.SmileyPickerUtility;
import com.evvenix.ui.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * 衣橱页面
 */
public class ClosetFragment extends BaseFragment {
	/**
	 * Cached in onCreateView and used for resources, for the support FragmentManager (through a
	 * cast to FragmentActivity) and for SharedPreferences, so the host must be a FragmentActivity.
	 */
	private Activity mActivity;
	// ------------------------------------------------------------------//
	public static final int GET_OTHER_DATAS = 1001;

	// ------------------------------------------------------------------//
	public static final int CURRENT_STATE_DEFAULT = 1002;
	/**
	 * DEFAULT and SEARCH read from the whole main map and from the search-filtered map. EMULATOR
	 * shows main categories with scored items, and SUBLIST shows the second level opened from one
	 * of them.
	 */
	public static final int CURRENT_STATE_SEARCH = 1003;
	public static final int CURRENT_STATE_EMULATOR = 1004;
	public static final int CURRENT_STATE_SUBLIST = 1005;
	public static final int CURRENT_STATE_EMULATOR_SEARCH = 1006;
	public static final int CURRENT_STATE_SUBLIST_SEARCH = 1007;
	/**
	 * May be replaced from the "VIEWTEMPLET_PARAM_ID" argument before the view and data are set
	 * up. After that, searches switch it between DEFAULT and SEARCH, and left-list taps switch it
	 * between EMULATOR and SUBLIST.
	 */
	private int mCurrentState = CURRENT_STATE_DEFAULT;

	// ------------------------------------------------------------------//
	private ClearEditText mSearchEdit;
	private ListView mLeftListView;
	private ListView mRightListView;
	/**
	 * Both adapters are created in initView, but they are attached to their ListViews only in
	 * InitDataTask.onPostExecute. onInputSearch relies on that gap to know whether data has
	 * loaded.
	 */
	private ClosetLeftAdapter mLeftAdapter;
	private ClosetRightAdapter mRightAdapater;
	private RelativeLayout mAttriLayout;
	private RelativeLayout mSearchLayout;
	private LinearLayout mNothingLayout;
	private TextView mNothingTv;
	private TextView mBasicAttriTv;
	private TextView mSpecialAttriTv;

	/**
	 * A null field means that panel counts as closed, and the next tap on its label opens it.
	 * Opening one panel clears the other reference, because both replace the same container view.
	 */
	private BasicAttributeFragment mBasicAttriFragment;
	private SpecialAttributeFragment mSpecialAttriFragment;

	// ------------------------------------------------------------------//
	private List<EquipTypeMainBean> mLeftListData;
	/**
	 * The list last handed to the right adapter. In emulator mode it is a fresh list of the
	 * category's items, sorted by gate score.
	 */
	private List<EquipBasicBean> mCurrentRightData;
	private List<EquipTypeMainBean> mSubLeftData;
	/**
	 * Maps a category id to the items that match the current search; key "0" holds the list for
	 * the "All" row. initData first points it at the same map object GameParser returns, and each
	 * search then replaces it with a new map.
	 */
	private HashMap<String, List<EquipBasicBean>> mSearchAllMap;
	/**
	 * Maps a sub-category name to its sub entries for the main category that is currently open. It
	 * is a LinkedHashMap, so the preset order from mapSort comes first and the rest follow in the
	 * order they are met.
	 */
	private HashMap<String, List<EquipTypeSubBean>> mAllSubMap;
	/**
	 * Maps a main category name to a comma-separated list of sub-category names; sortAccessories
	 * uses it to fix the display order.
	 */
	private HashMap<String, String> mapSort;
	/**
	 * Holds indexes 0–9, which isBasicResult maps to ten style fields. Any other index makes every
	 * item fail.
	 */
	private List<Integer> mBasicSearchList;
	private List<String> mSpecialSearchList;
	/**
	 * Filled by the basic panel's callback and handed back through setCheckMap, so reopening the
	 * panel shows the same boxes ticked.
	 */
	private HashMap<Integer, Boolean> mBasicCheckMap;

	private RelativeLayout loadingLayout;
	/**
	 * Created once per view in onCreateView and executed in onActivityCreated. An AsyncTask
	 * instance can run only once.
	 */
	private InitDataTask dataTask;

	// ------------------------------------------------------------------//
	// 回调
	private IAttributeSearchListener mAttriSearchListener;
	/**
	 * Passed to the right adapter only in onPostExecute and only in emulator states, so it has to
	 * be set before loading finishes to take effect.
	 */
	private IEquipAddListener mAddListener;

	// ------------------------------------------------------------------//
	// 记录点击的子分类
	private int mItemPosition;
	/**
	 * The main-category row whose sub list is open. Tapping "back" restores both the selection and
	 * mItemPosition to this row.
	 */
	private int mParentPosition;
	/**
	 * These filter values and mIsMine are stored by emulatorFilter and applied again after every
	 * left-list tap and in getSubListEquip.
	 */
	private String mFilter1Id;
	private String mFilter2Id;
	private boolean mIsMine;

	// ------------------------------------------------------------------//
	private View view;

	// ------------------------------------------------------------------//
	/**
	 * 创建View
	 * 
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_closet, container, false);

		mActivity = getActivity();

		// Shown by InitDataTask.onPreExecute and hidden again in onPostExecute.
		loadingLayout = (RelativeLayout) view
				.findViewById(R.id.global_loading);

		dataTask = new InitDataTask();

		// Must run before initView, because initView attaches these listener fields and would
		// attach nulls otherwise.
		createListener();

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();

		if (bundle != null) {
			// Read before initView, which hides the top frame in emulator state. It is also read
			// before the task runs, because setLeftAllData and setRightData branch on the state.
			mCurrentState = bundle.getInt("VIEWTEMPLET_PARAM_ID",
					CURRENT_STATE_DEFAULT);
		}

		initView();

		// The argument is never read by doInBackground.
		dataTask.execute(0);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		mAttriLayout = (RelativeLayout) view
				.findViewById(R.id.closet_attri_layout);
		mSearchLayout = (RelativeLayout) view
				.findViewById(R.id.closet_search_layout);
		mNothingLayout = (LinearLayout) view
				.findViewById(R.id.closet_right_none_layout);
		mNothingTv = (TextView) view.findViewById(R.id.closet_right_none_text);
		mSearchEdit = (ClearEditText) view
				.findViewById(R.id.closet_search_edit);
		ImageView mSearchImg = (ImageView) view
				.findViewById(R.id.closet_search_img);
		TextView mCancelTv = (TextView) view
				.findViewById(R.id.closet_search_cancel);
		mLeftListView = (ListView) view.findViewById(R.id.closet_left_list);
		mRightListView = (ListView) view.findViewById(R.id.closet_right_list);
		mBasicAttriTv = (TextView) view.findViewById(R.id.closet_basic_attri);
		mSpecialAttriTv = (TextView) view
				.findViewById(R.id.closet_special_attri);
		FrameLayout mFrameLayout = (FrameLayout) view
				.findViewById(R.id.closet_top_layout);

		// Only the exact EMULATOR state hides the closet_top_layout frame. A SUBLIST value passed
		// in the arguments leaves it visible.
		if (mCurrentState == CURRENT_STATE_EMULATOR) {
			mFrameLayout.setVisibility(View.GONE);
		}

		// These are not attached here. Until onPostExecute attaches them, getAdapter() on the
		// lists returns null.
		mRightAdapater = new ClosetRightAdapter(mActivity);

		mLeftAdapter = new ClosetLeftAdapter(getActivity());

		mSearchEdit.addTextChangedListener(mTextWatcher);
		mSearchEdit.setOnEditorActionListener(mEditorListener);
		mLeftListView.setOnItemClickListener(mLeftItemListener);
		mBasicAttriTv.setOnClickListener(mClickListener);
		mSpecialAttriTv.setOnClickListener(mClickListener);
		mSearchImg.setOnClickListener(mClickListener);
		mCancelTv.setOnClickListener(mClickListener);
		// The touch listener hides the keyboard and, outside emulator modes, closes an open
		// attribute panel.
		mRightListView.setOnTouchListener(mTouchListener);
	}

	// ------------------------------------------------------------------//
	// 点击事件
	private AdapterView.OnItemClickListener mLeftItemListener;
	private View.OnClickListener mClickListener;
	private TextWatcher mTextWatcher;
	private TextView.OnEditorActionListener mEditorListener;
	private View.OnTouchListener mTouchListener;
	/**
	 * 创建各种监听事件
	 */
	private void createListener() {
		/**
		 * LeftList点击事件
		 */
		mLeftItemListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Stored before any branch runs, because getFilterResult and setCurrentListData
				// later read mItemPosition as the row to display.
				mItemPosition = position;
				switch (mCurrentState) {
				case CURRENT_STATE_DEFAULT:
				case CURRENT_STATE_SEARCH:
					// Closes an open attribute panel but keeps the special label's text, which
					// shows the active special filter.
					removeAttriFragment(false);

					// 切换分类
					if (mLeftAdapter.getSelectedPosition() != position) {
						// Only a different row reloads the right list, so tapping the selected row
						// again keeps its scroll position.
						mLeftAdapter.setSelectedPosition(position);
						mLeftAdapter.notifyDataSetChanged();
						mRightAdapater.cleanTurnMap();
						setCurrentListData(position);
					}
					break;

				// 养成仿真模式
				case CURRENT_STATE_EMULATOR:

					// 显示第二个列表
					EquipTypeMainBean mainBean = mLeftListData.get(position);
					// A category with sub entries whose names differ from its own opens a second
					// level; any other category just switches the right list.
					if (mainBean != null && mainBean.isHasSub()) {
						// LeftList添加动画
						Animation animation = AnimationUtils.loadAnimation(
								getActivity(), R.anim.translate_alpha_animation);
						mLeftListView.startAnimation(animation);

						// 设置选择显示位置
						mParentPosition = position;
						// Row 0 of the sub list is the "back" entry added by subLeftData, so row 1
						// is the first real sub-category.
						mLeftAdapter.setSelectedPosition(1);
						mItemPosition = 1;
						mRightAdapater.cleanTurnMap();
						// Must come first, because subLeftData and subRightData both read
						// mAllSubMap. When the map has entries, subLeftData also switches the
						// state to SUBLIST.
						sortSubList(position);

						// 设置左侧选项
						subLeftData();

						// 设置右侧列表
						subRightData(1);

						// Runs in SUBLIST state with refresh false. If a filter is active this
						// only recounts the sub rows, since subRightData has already filled the
						// right list.
						getFilterResult(mIsMine, mFilter1Id, mFilter2Id, false);

						mLeftListView.setSelection(1);

					} else {
						// 切换主分类
						if (mLeftAdapter.getSelectedPosition() != position) {
							mLeftAdapter.setSelectedPosition(position);
							mLeftAdapter.notifyDataSetChanged();
							mRightAdapater.cleanTurnMap();
							setCurrentListData(position);

							// With refresh false and no active filter this does nothing. With a
							// filter it recounts every main row and replaces the list just set by
							// setCurrentListData with the filtered one.
							getFilterResult(mIsMine, mFilter1Id, mFilter2Id,
									false);
						}
					}

					break;

				case CURRENT_STATE_SUBLIST:

					// 点击返回
					if (position == 0) {
						Animation animation = AnimationUtils.loadAnimation(
								getActivity(), R.anim.translate_alpha_animation);
						mLeftListView.startAnimation(animation);

						// The state is set back to EMULATOR before the two calls below, so that
						// they read main categories. setSearchLeftResult also rebinds
						// mLeftListData to the adapter, which swaps the sub rows back to main
						// rows.
						mCurrentState = CURRENT_STATE_EMULATOR;

						mLeftAdapter.setSelectedPosition(mParentPosition);
						mItemPosition = mParentPosition;

						mRightAdapater.cleanTurnMap();
						mRightAdapater.notifyDataSetChanged();

						// getFilterResult with refresh true then either reapplies the active
						// filter or, with no filter, reloads counts and the right list for
						// mParentPosition.
						setSearchLeftResult();
						getFilterResult(mIsMine, mFilter1Id, mFilter2Id,
								true);

						mLeftListView.setSelection(mParentPosition);

					} else {
						// The position indexes mSubLeftData, the list the left adapter holds in
						// this state.
						mLeftAdapter.setSelectedPosition(position);
						mLeftAdapter.notifyDataSetChanged();
						mRightAdapater.cleanTurnMap();
						subRightData(position);

						getFilterResult(mIsMine, mFilter1Id, mFilter2Id,
								false);
					}

					break;
				}
			}
		};

		/**
		 * 所有点击监听事件
		 */
		mClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// 切换UI状态至基础
				case R.id.closet_basic_attri:

					// Uses the activity's FragmentManager, so the panels live in the activity's
					// back stack rather than this fragment's child manager.
					FragmentManager fm = ((FragmentActivity) mActivity)
							.getSupportFragmentManager();
					FragmentTransaction mAttriTransaction = fm
							.beginTransaction();

					if (mBasicAttriFragment == null) {

						mBasicAttriFragment = new BasicAttributeFragment();
						// replace swaps out whatever panel occupies the container, which is why
						// the special panel's reference is cleared next.
						mAttriTransaction.replace(R.id.closet_attri_container,
								mBasicAttriFragment);
						mSpecialAttriFragment = null;
						mAttriTransaction.show(mBasicAttriFragment);

						mBasicAttriFragment
								.setAttriSearchListener(mAttriSearchListener);
						// The listener and check map are set on the new fragment before commit, so
						// they are in place when it is created.
						mBasicAttriFragment.setCheckMap(mBasicCheckMap);
						mAttriTransaction.commit();

						mBasicAttriTv.setTextColor(mActivity.getResources()
								.getColor(R.color.t_3_fd6d73));
						mBasicAttriTv.setCompoundDrawablesWithIntrinsicBounds(
								0, 0, R.drawable.attribute_state_up, 0);

						// 特质搜索为关闭状态
						mSpecialAttriTv.setTextColor(mActivity.getResources()
								.getColor(R.color.t_2_87706e));
						mSpecialAttriTv
								.setCompoundDrawablesWithIntrinsicBounds(0, 0,
										R.drawable.attribute_state_down, 0);

						// 基础属性
						MobclickAgent.onEvent(mActivity, "basic_attri");

					} else {
						// A second tap on an open panel's label removes it and restores the
						// label's closed style.
						mAttriTransaction.remove(mBasicAttriFragment);
						mAttriTransaction.commit();
						mBasicAttriFragment = null;

						mBasicAttriTv.setTextColor(mActivity.getResources()
								.getColor(R.color.t_2_87706e));
						mBasicAttriTv.setCompoundDrawablesWithIntrinsicBounds(
								0, 0, R.drawable.attribute_state_down, 0);
					}
					break;

				case R.id.closet_special_attri:

					FragmentManager fm1 = ((FragmentActivity) mActivity)
							.getSupportFragmentManager();
					FragmentTransaction mAttriTransaction1 = fm1
							.beginTransaction();

					if (mSpecialAttriFragment == null) {

						mSpecialAttriFragment = new SpecialAttributeFragment();
						mAttriTransaction1.replace(
								R.id.closet_attri_container,
								mSpecialAttriFragment);
						mBasicAttriFragment = null;
						mAttriTransaction1.show(mSpecialAttriFragment);

						mSpecialAttriFragment
								.setAttriSearchListener(mAttriSearchListener);
						// 设置被选项
						mSpecialAttriFragment
								.setSelectedList(mSpecialSearchList);

						mAttriTransaction1.commit();

						mSpecialAttriTv.setTextColor(mActivity.getResources()
								.getColor(R.color.t_3_fd6d73));
						mSpecialAttriTv.setCompoundDrawablesWithIntrinsicBounds(
								0, 0, R.drawable.attribute_state_up, 0);
						// 基础搜索为关闭状态
						mBasicAttriTv.setTextColor(mActivity.getResources()
								.getColor(R.color.t_2_87706e));
						mBasicAttriTv.setCompoundDrawablesWithIntrinsicBounds(
								0, 0, R.drawable.attribute_state_down, 0);

						// 特殊属性
						MobclickAgent.onEvent(mActivity, "special_attri");

					} else {
						mAttriTransaction1.remove(mSpecialAttriFragment);
						mAttriTransaction1.commit();
						mSpecialAttriFragment = null;

						mSpecialAttriTv.setTextColor(mActivity.getResources()
								.getColor(R.color.t_2_87706e));
						mSpecialAttriTv
								.setCompoundDrawablesWithIntrinsicBounds(0, 0,
										R.drawable.attribute_state_down, 0);
					}

					break;

				case R.id.closet_search_img:

					MobclickAgent.onEvent(mActivity, "closet_search");
					// Switches the top bar to the search box and drops every attribute selection.
					// removeAttriFragment(true) also resets the special label's text.
					mSearchLayout.setVisibility(View.VISIBLE);
					mAttriLayout.setVisibility(View.GONE);
					SmileyPickerUtility.showKeyBoard(mSearchEdit);

					// The lists are cleared in place. mSearchAllMap and mCurrentState are left
					// alone, and the next text change rebuilds them.
					mBasicSearchList.clear();
					mBasicCheckMap.clear();
					mSpecialSearchList.clear();

					removeAttriFragment(true);

					break;

				case R.id.closet_search_cancel:
					// Setting empty text fires afterTextChanged, and inputSearch then sets the
					// state back to DEFAULT and reloads the full lists.
					mSearchEdit.setText("");
					mAttriLayout.setVisibility(View.VISIBLE);
					mSearchLayout.setVisibility(View.GONE);
					SmileyPickerUtility.hideSoftInput(mSearchEdit);
					break;
				}
			}
		};

		/**
		 * 属性搜索回调方法
		 */
		mAttriSearchListener = new IAttributeSearchListener() {

			// The other three callbacks are how the panels report a finished selection back to
			// this fragment.
			@Override
			public void onAttriFragmentShow() {
			}

			/**
			 * 特质搜索回调，只返回特质ID列表
			 * 
			 * @param idList
			 */
			@Override
			public void specialAttriSearch(List<String> idList) {

				// Only the reference is dropped here; the label is restyled as closed, and the
				// next tap on it opens a new panel.
				mSpecialAttriFragment = null;

				mSpecialAttriTv.setTextColor(mActivity.getResources().getColor(
						R.color.t_2_87706e));

				mSpecialAttriTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.attribute_state_down, 0);

				mSpecialSearchList = idList;

				// With ids, the label shows the matching names joined by "+". An empty or null
				// list falls back to the default label text.
				String name = getOneSpecialName(idList);

				if (TextUtils.isEmpty(name)) {
					mSpecialAttriTv.setText(mActivity.getResources().getString(
							R.string.closet_special_attri));
				} else {
					mSpecialAttriTv.setText(name);
				}

				// Both search callbacks rerun the whole attribute pipeline from GameParser's main
				// map: basic filter first, then special filter, then counts and right list for the
				// current selection. Any text-search result is replaced by this.
				getBasicAttriSearch();
				setSearchLeftResult();
				setCurrentListData(mLeftAdapter.getSelectedPosition());

			}

			/**
			 * 基础属性搜索回调，返回所选属性列表
			 * 
			 * @param srcList
			 */
			@Override
			public void basicAttriSearch(List<Integer> srcList) {

				mBasicAttriFragment = null;
				mBasicAttriTv.setTextColor(mActivity.getResources().getColor(
						R.color.t_2_87706e));
				mBasicAttriTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.attribute_state_down, 0);

				mBasicSearchList = srcList;

				getBasicAttriSearch();
				setSearchLeftResult();
				setCurrentListData(mLeftAdapter.getSelectedPosition());
			}

			@Override
			public void basicAttriCheckedMap(HashMap<Integer, Boolean> checkMap) {
				// Saved so that setCheckMap can restore the ticks the next time the basic panel
				// opens.
				mBasicCheckMap = checkMap;
			}

			@Override
			public void specialAttriCheckedMap(
					HashMap<Integer, Boolean> checkMap) {

			}

		};

		mTextWatcher = new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				String searchString = null;

				if (s != null) {
					searchString = s.toString();
				}

				// Every edit runs a full search. A null Editable reaches inputSearch as null, and
				// TextUtils.isEmpty treats that as empty, which restores DEFAULT.
				onInputSearch(searchString);

			}
		};

		mEditorListener = new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				boolean ret = false;

				// The search key only hides the keyboard, because the search has already run on
				// each text change. Returning true consumes the action.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					SmileyPickerUtility.hideSoftInput(mSearchEdit);
					ret = true;
				}

				return ret;
			}
		};

		mTouchListener = new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (v.getId()) {
				case R.id.closet_right_list:
					// 隐藏键盘
					SmileyPickerUtility.hideSoftInput(mSearchEdit);

					// 点击即隐藏Fragment
					switch (mCurrentState) {
					case CURRENT_STATE_DEFAULT:
					case CURRENT_STATE_SEARCH:
						removeAttriFragment(false);
						break;
					}
					break;
				}
				// Returning false leaves the event to the ListView, so scrolling and item clicks
				// still work.
				return false;
			}
		};

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hides the keyboard when the fragment is hidden.
		if (hidden) {
			// 隐藏键盘
			SmileyPickerUtility.hideSoftInput(mSearchEdit);
		}
	}

	// ------------------------------------------------------------------//
	/**
	 * 设置右侧列表数据
	 * 
	 * @param rightLists
	 * @param iSEmulator
	 */
	private void setRightDataList(List<EquipBasicBean> rightLists,
			boolean iSEmulator) {
		mRightAdapater.setDataList(rightLists);
		mRightAdapater.notifyDataSetChanged();
		// Scrolls back to the top after every data change.
		mRightListView.setSelection(0);

		// An empty or null list shows the placeholder. The emulator text appears only when
		// getFilterResult passes true for the "mine" filter; every other caller passes false.
		if (rightLists == null || rightLists.size() == 0) {

			mNothingLayout.setVisibility(View.VISIBLE);

			if (iSEmulator) {
				mNothingTv.setText(mActivity.getResources().getString(
						R.string.emulator_mine_nothing));
			} else {
				mNothingTv.setText(mActivity.getResources().getString(
						R.string.closet_right_nothing));
			}

		} else {

			mNothingLayout.setVisibility(View.GONE);
		}

	}

	public void setEquipAddListener(IEquipAddListener listener) {
		mAddListener = listener;
	}

	/**
	 * 重置顶部
	 * 
	 * @param mode
	 */
	private void removeAttriFragment(boolean mode) {
		// Commits even when neither panel is open; the transaction is then empty.
		FragmentManager fm = ((FragmentActivity) mActivity)
				.getSupportFragmentManager();
		FragmentTransaction mAttriTransaction = fm.beginTransaction();

		if (mBasicAttriFragment != null) {
			mAttriTransaction.remove(mBasicAttriFragment);
			mBasicAttriFragment = null;
		}
		if (mSpecialAttriFragment != null) {
			mAttriTransaction.remove(mSpecialAttriFragment);
			mSpecialAttriFragment = null;
		}
		mAttriTransaction.commit();

		// Both labels go back to the closed style; true also resets the special label's text,
		// which is used when a new search starts.
		// 基础搜索为关闭状态
		mBasicAttriTv.setTextColor(mActivity.getResources().getColor(
				R.color.t_2_87706e));
		mBasicAttriTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.attribute_state_down, 0);

		// 特质搜索为关闭状态
		mSpecialAttriTv.setTextColor(mActivity.getResources().getColor(
				R.color.t_2_87706e));
		mSpecialAttriTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.attribute_state_down, 0);
		// Only the search-box entry passes true; the other callers keep a label that shows an
		// active special filter.
		if (mode) {
			mSpecialAttriTv.setText(mActivity.getResources().getString(
					R.string.closet_special_attri));
		}

	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		// Runs on the AsyncTask worker thread. The return value of this first call is not used.
		GameParser.getAllEquipInfo();

		// Starts as the very map GameParser returns, so until a search runs, DEFAULT and SEARCH
		// read the same lists.
		mSearchAllMap = GameParser.getMainEquipsMap();

		mapSort = GameParser.getEmulatorSubList();

		// 所有子分类列表，仅在未保存时使用
		List<EquipTypeSubBean> subBeanList = new ArrayList<EquipTypeSubBean>();

		List<EquipTypeMainBean> mainBeanList = GameParser.getMainEquipList();

		mLeftListData = new ArrayList<EquipTypeMainBean>();

		if (mainBeanList != null) {
			for (int i = 0; i < mainBeanList.size(); i++) {
				EquipTypeMainBean mainBean = mainBeanList
						.get(i);

				// 获取所有子分类并判断是否有子项
				List<EquipTypeSubBean> typeSubList = GameParser
						.jsonEquipTypeSubList(mainBean.getId());

				// At load time each main row's count is its number of sub entries.
				// setSearchLeftResult and getFilterResult later replace it with item counts.
				if (typeSubList != null) {

					// Sub entries are collected into the shared GameParser list only while that
					// list is empty, so loading again does not append duplicates.
					if (GameParser.getAllEquipSubList() == null
							|| GameParser.getAllEquipSubList().size() == 0) {
						subBeanList.addAll(typeSubList);
					}

					mainBean.setCount(typeSubList.size());

					// Example: main "X" whose only sub entry is also named "X" keeps hasSub false,
					// while a sub entry named "Y" under the same id sets it to true.
					for (EquipTypeSubBean subBean : typeSubList) {

						if (mainBean.getId().equals(subBean.getEquip_paraid())
								&& !mainBean.getName().equals(subBean.getName())) {
							mainBean.setHasSub(true);
							break;
						}
					}
				}

				mLeftListData.add(mainBean);
			}

			// 设置“全部”选项
			setLeftAllData();

			if (GameParser.getAllEquipSubList() == null
					|| GameParser.getAllEquipSubList().size() == 0) {
				GameParser.setAllEquipSubList(subBeanList);
			}
		}
	}

	/**
	 * “全部”选项
	 */
	private void setLeftAllData() {
		// The "All" row is added only outside emulator states. Its id "0" matches the key that
		// setRightData and setCurrentListData use for all items.
		if (mCurrentState != CURRENT_STATE_EMULATOR
				&& mCurrentState != CURRENT_STATE_SUBLIST) {
			EquipTypeMainBean allBean = new EquipTypeMainBean();
			allBean.setCount(GameParser.getAllEquipInfo().size());
			allBean.setName(mActivity.getResources().getString(
					R.string.closet_all));
			allBean.setId("0");

			// Placed at index 0, which is why setCurrentListData treats position 0 as "All" in
			// DEFAULT and SEARCH.
			mLeftListData.add(0, allBean);
		}
	}

	/**
	 * 设置当前数据源
	 */
	private void setRightData() {
		// Sets the first right list shown after loading. A SUBLIST state has no case here, so
		// mCurrentRightData keeps its previous value.
		switch (mCurrentState) {
		case CURRENT_STATE_DEFAULT:
			mCurrentRightData = GameParser.getMainEquipsMap().get("0");
			break;

		case CURRENT_STATE_SEARCH:
			mCurrentRightData = mSearchAllMap.get("0");
			break;

		case CURRENT_STATE_EMULATOR:

			// Emulator mode has no "All" row, so it starts on the first real category. Each of its
			// items is scored and then sorted by score, highest first.
			EquipTypeMainBean emulatorBean = mLeftListData.get(0);

			List<EquipBasicBean> beansList = GameParser.getMainEquipsMap().get(
					emulatorBean.getId());
			mCurrentRightData = new ArrayList<EquipBasicBean>();

			for (EquipBasicBean bean : beansList) {

				setEquipGateScore(bean);

				mCurrentRightData.add(bean);
			}

			gateScoreSort(mCurrentRightData);
			break;
		}

	}

	/**
	 * 设置当前数据UI
	 * 
	 * @param position
	 *            当前角标
	 */
	private void setCurrentListData(final int position) {
		// The position indexes mLeftListData, so the method fits only while the left list shows
		// main categories.
		EquipTypeMainBean mainBean = mLeftListData.get(position);

		// 非搜索模式获取首选数据
		switch (mCurrentState) {
		case CURRENT_STATE_DEFAULT:

			// Position 0 is "All" in this state, and setRightData returns the key "0" list.
			if (position == 0) {

				setRightData();

			} else {
				mCurrentRightData = GameParser.getMainEquipsMap().get(
						mainBean.getId());
			}

			break;

		// 搜索模式使用第一级HashMap获取数据
		case CURRENT_STATE_SEARCH:

			if (position == 0) {
				setRightData();

			} else {
				mCurrentRightData = mSearchAllMap.get(mainBean.getId());
			}

			break;

		case CURRENT_STATE_EMULATOR:

			List<EquipBasicBean> equipList = GameParser.getMainEquipsMap().get(
					mainBean.getId());
			mCurrentRightData = new ArrayList<EquipBasicBean>();

			for (EquipBasicBean bean : equipList) {

				setEquipGateScore(bean);

				mCurrentRightData.add(bean);
			}

			gateScoreSort(mCurrentRightData);

			break;
		}

		// 执行更新UI回调
		setRightDataList(mCurrentRightData, false);
	}

	/**
	 * 搜索条件改变后更新列表信息
	 */
	private void setSearchLeftResult() {
		// Refreshes each main row's count from the map the state selects. In SUBLIST no map is
		// selected and counts stay as they are. Rebinding mLeftListData to the adapter also moves
		// the left list back to main categories.
		for (int i = 0; i < mLeftListData.size(); i++) {
			List<EquipBasicBean> equipList = null;
			EquipTypeMainBean mainBean = mLeftListData.get(i);
			String typeId = mainBean.getId();

			// 获取关键子的数量集合
			switch (mCurrentState) {
			case CURRENT_STATE_DEFAULT:
			case CURRENT_STATE_EMULATOR:

				equipList = GameParser.getMainEquipsMap().get(typeId);

				break;

			case CURRENT_STATE_SEARCH:
				equipList = mSearchAllMap.get(typeId);
				break;
			}

			// A category with no entry in the map keeps its old count rather than showing zero.
			if (equipList != null)
				mainBean.setCount(equipList.size());
		}

		mLeftAdapter.setDataList(mLeftListData);
		mLeftAdapter.notifyDataSetChanged();
	}

	/**
	 * 获得一个特质名称
	 * 
	 * @param idList
	 * @return
	 */
	private String getOneSpecialName(List<String> idList) {
		// Names come out in the order of GameParser's special list, not the order of idList.
		// Example: ids ["5","2"] with the list ordered 2 then 5 gives "name2+name5".
		String realName = "";
		StringBuilder builder = new StringBuilder();

		if (idList != null && idList.size() != 0) {
			// 获取所有特质相关数据
			List<SpecialPropertyBean> specialList = GameParser
					.getSpecialPropertyList();

			// The inner break stops after the first matching id, so duplicate ids in idList add
			// one name only.
			for (int j = 0; j < specialList.size(); j++) {
				for (String id : idList) {
					if (id.equals(specialList.get(j).getId())) {
						SpecialPropertyBean primitive = specialList.get(j);

						if (TextUtils.isEmpty(builder.toString())) {
							builder.append(primitive.getName());
						} else {
							builder.append("+");
							builder.append(primitive.getName());
						}
						break;
					}
				}
			}

			realName = builder.toString();
		}
		return realName;
	}

	/**
	 * 获得特质属性搜索结果
	 */
	private void getSpecialAttriSearch() {
		// 使用特质ID比对
		if (mSpecialSearchList != null && mSpecialSearchList.size() != 0) {

			// After a basic search the state is SEARCH, so this filters the basic result and both
			// conditions must hold. Any other state starts from the main map.
			HashMap<String, List<EquipBasicBean>> wildHashMap = null;
			switch (mCurrentState) {
			case CURRENT_STATE_DEFAULT:
				wildHashMap = GameParser.getMainEquipsMap();
				break;

			case CURRENT_STATE_SEARCH:
				wildHashMap = mSearchAllMap;
				break;

			default:
				// 默认使用基础数据，防止出错
				wildHashMap = GameParser.getMainEquipsMap();
				break;
			}

			Set<String> keys = wildHashMap.keySet();

			HashMap<String, List<EquipBasicBean>> newMap = new HashMap<String, List<EquipBasicBean>>();

			for (String string : keys) {

				List<EquipBasicBean> oldList = wildHashMap.get(string);
				List<EquipBasicBean> newList = new ArrayList<EquipBasicBean>();

				// Keeps an item only if isSpecResult matches every selected id. A category with no
				// matches is kept with an empty list, not removed.
				for (EquipBasicBean eqbean : oldList) {
					if (isSpecResult(eqbean, mSpecialSearchList)) {
						newList.add(eqbean);
					}
				}

				newMap.put(string, newList);
			}

			mSearchAllMap = newMap;

			mCurrentState = CURRENT_STATE_SEARCH;
		}
	}

	/**
	 * 判断是否是所选特质
	 * 
	 * @param eqbean
	 * @param numbers
	 * @return
	 */
	private boolean isSpecResult(EquipBasicBean eqbean, List<String> numbers) {
		// Every id must equal one of the item's two special slots. Example: ["A","B"] keeps an
		// item with spec1 "B" and spec2 "A". Three distinct ids can never all match two slots. An
		// empty list returns true.
		boolean result = true;
		for (String number : numbers) {
			result = number.equals(eqbean.getSpec_type1())
					|| number.equals(eqbean.getSpec_type2());
			if (!result)
				break;
		}
		return result;
	}

	/**
	 * 获得基础属性搜索结果
	 */
	private void getBasicAttriSearch() {

		// Resetting to DEFAULT first makes the switch below read GameParser's main map, so each
		// attribute search starts from all items.
		mCurrentState = CURRENT_STATE_DEFAULT;

		if (mBasicSearchList != null && mBasicSearchList.size() != 0) {

			HashMap<String, List<EquipBasicBean>> wildHashMap = null;
			switch (mCurrentState) {
			case CURRENT_STATE_DEFAULT:
				wildHashMap = GameParser.getMainEquipsMap();
				break;

			case CURRENT_STATE_SEARCH:
				wildHashMap = mSearchAllMap;
				break;

			}

			Set<String> keys = wildHashMap.keySet();

			HashMap<String, List<EquipBasicBean>> newMap = new HashMap<String, List<EquipBasicBean>>();

			for (String string : keys) {

				List<EquipBasicBean> oldList = wildHashMap.get(string);
				List<EquipBasicBean> newList = new ArrayList<EquipBasicBean>();

				for (EquipBasicBean eqbean : oldList) {
					if (isBasicResult(eqbean, mBasicSearchList)) {
						newList.add(eqbean);
					}
				}

				newMap.put(string, newList);
			}

			mSearchAllMap = newMap;

			mCurrentState = CURRENT_STATE_SEARCH;

			// Chains the special filter onto the basic result just stored in mSearchAllMap.
			getSpecialAttriSearch();
		} else {

			// With no basic selection, only the special filter runs. With neither selection, the
			// state stays DEFAULT and the full lists show.
			if (mSpecialSearchList != null && mSpecialSearchList.size() != 0) {

				getSpecialAttriSearch();
			}
		}
	}

	/**
	 * 判断是否是所选基础属性
	 * 
	 * @param eqbean
	 * @param numbers
	 * @return
	 */
	private boolean isBasicResult(EquipBasicBean eqbean, List<Integer> numbers) {
		// An item passes only if each selected field is non-empty and not "0", and the loop stops
		// at the first failure. Example: [1,3] keeps an item with elegant "A" and sexy "B", but
		// drops it if sexy is "0". An empty list returns true.
		boolean result = true;
		String specialProperty;
		for (int i = 0; i < numbers.size(); i++) {
			int number = numbers.get(i);
			switch (number) {
			case 0:

				specialProperty = eqbean.getGorgeous();
				if (TextUtils.isEmpty(specialProperty)
						|| specialProperty.equals("0"))
					result = false;
				break;
			case 1:
				specialProperty = eqbean.getElegant();
				if (TextUtils.isEmpty(specialProperty)
						|| specialProperty.equals("0"))
					result = false;
				break;
			case 2:
				specialProperty = eqbean.getMature();
				if (TextUtils.isEmpty(specialProperty)
						|| specialProperty.equals("0"))
					result = false;
				break;
			case 3:
				specialProperty = eqbean.getSexy();
				if (TextUtils.isEmpty(specialProperty)
						|| specialProperty.equals("0"))
					result = false;
				break;
			case 4:
				specialProperty = eqbean.getWarm();
				if (TextUtils.isEmpty(specialProperty)
						|| specialProperty.equals("0"))
					result = false;
				break;
			case 5:
				specialProperty = eqbean.getContracted();
				if (TextUtils.isEmpty(specialProperty)
						|| specialProperty.equals("0"))
					result = false;
				break;
			case 6:
				specialProperty = eqbean.getLively();
				if (TextUtils.isEmpty(specialProperty)
						|| specialProperty.equals("0"))
					result = false;
				break;
			case 7:
				specialProperty = eqbean.getLovely();
				if (TextUtils.isEmpty(specialProperty)
						|| specialProperty.equals("0"))
					result = false;
				break;
			case 8:
				specialProperty = eqbean.getPure();
				if (TextUtils.isEmpty(specialProperty)
						|| specialProperty.equals("0"))
					result = false;
				break;
			case 9:
				specialProperty = eqbean.getCool();
				if (TextUtils.isEmpty(specialProperty)
						|| specialProperty.equals("0"))
					result = false;
				break;
			// An index outside 0–9 rejects every item.
			default:
				result = false;
				break;
			}

			if (!result)
				break;
		}
		return result;
	}

	/**
	 * 输入框搜索方法
	 * 
	 * @param input
	 */
	private void onInputSearch(String input) {
		// The text restored with a re-created view arrives before the data has loaded (the lists
		// have no adapter yet), and there is nothing to search then.
		if (mLeftListView.getAdapter() == null) {
			return;
		}
		// This must run before the two refreshes below, which read the mSearchAllMap and
		// mCurrentState it sets.
		inputSearch(input);

		// 重设Right List数据
		setSearchLeftResult();
		setCurrentListData(mLeftAdapter.getSelectedPosition());
	}

	/**
	 * 按编号或名称搜索
	 */
	private void inputSearch(String input) {
		// Empty or null input returns to DEFAULT. The old mSearchAllMap stays in place but is no
		// longer read in that state.
		if (TextUtils.isEmpty(input)) {

			mCurrentState = CURRENT_STATE_DEFAULT;

		} else {

			HashMap<String, List<EquipBasicBean>> wildHashMap;

			wildHashMap = GameParser.getMainEquipsMap();

			Set<String> keys = wildHashMap.keySet();

			mSearchAllMap = new HashMap<String, List<EquipBasicBean>>();

			for (String string : keys) {

				List<EquipBasicBean> oldList = wildHashMap.get(string);
				List<EquipBasicBean> newList = new ArrayList<EquipBasicBean>();

				for (EquipBasicBean eqbean : oldList) {
					// A case-sensitive substring match on the equip number or the name. It starts
					// from the main map, so attribute selections are not combined with text
					// search.
					if (eqbean.getEquipno().contains(input)
							|| eqbean.getEquip_name().contains(input)) {
						newList.add(eqbean);
					}
				}

				mSearchAllMap.put(string, newList);
			}

			mCurrentState = CURRENT_STATE_SEARCH;
		}
	}

	/**
	 * 收藏最后点击的服饰
	 */
	public void collectClickedItem() {
		// Both public collection methods do nothing until onCreateView has built the adapter.
		if (mRightAdapater != null) {
			mRightAdapater.collectClickedItem();
		}
	}

	/**
	 * 获取收藏列表并回调到适配器
	 */
	public void getCollectList() {
		if (mRightAdapater != null) {
			mRightAdapater.initCollectList();
		}
	}

	/**
	 * 拆分配饰列表
	 * 
	 * @param value
	 */
	private void sortAccessories(String value) {
		// Pre-inserts empty lists in the comma-separated order, so the LinkedHashMap iterates in
		// that order. Example: "A,B" makes A and B come first, and sortSubList then fills them. A
		// name that gets no entries stays as an empty list, and subLeftData skips it.
		if (!TextUtils.isEmpty(value)) {
			String[] strArray = value.split(",");
			if (strArray != null) {
				for (int i = 0; i < strArray.length; i++) {
					List<EquipTypeSubBean> list = new ArrayList<EquipTypeSubBean>();
					if (strArray.length > i) {
						mAllSubMap.put(strArray[i], list);
					}
				}
			}
		}
	}

	/**
	 * 获取自定义子分类
	 * 
	 * @param position
	 */
	private void sortSubList(int position) {

		// The map is rebuilt each time a category is opened, so it holds only that category's
		// groups.
		mAllSubMap = new LinkedHashMap<String, List<EquipTypeSubBean>>();

		EquipTypeMainBean mainBean = mLeftListData.get(position);

		if (mainBean != null) {

			if (mapSort != null) {
				Set<String> keys = mapSort.keySet();

				for (String key : keys) {
					// Only the preset whose key equals the main category's name sets the order.
					if (!TextUtils.isEmpty(key) && key.equals(mainBean.getName())) {
						String value = mapSort.get(key);
						sortAccessories(value);
					}
				}
			}

			// 获取所有子分类并按名称分组
			List<EquipTypeSubBean> subBeanList = GameParser
					.jsonEquipTypeSubList(mainBean.getId());

			for (EquipTypeSubBean subBean : subBeanList) {
				String name = subBean.getName();

				if (!TextUtils.isEmpty(name)) {
					// Entries that share a name form one group and one sub row. Entries with an
					// empty name are dropped.
					if (mAllSubMap.containsKey(name)) {
						mAllSubMap.get(name).add(subBean);
					} else {
						List<EquipTypeSubBean> list = new ArrayList<EquipTypeSubBean>();
						list.add(subBean);
						mAllSubMap.put(name, list);
					}
				}
			}
		}
	}

	/**
	 * 设置二级分类数据
	 */
	private void subLeftData() {
		if (mAllSubMap == null || mAllSubMap.size() == 0)
			return;
		mSubLeftData = new ArrayList<EquipTypeMainBean>();

		// Row 0 is the "back" entry that the SUBLIST branch of the left click handler treats as
		// return.
		EquipTypeMainBean backBean = new EquipTypeMainBean();
		backBean.setName(mActivity.getResources().getString(R.string.tab_back));
		backBean.setCount(0);
		backBean.setId("0");

		mSubLeftData.add(backBean);

		for (String name : mAllSubMap.keySet()) {
			EquipTypeMainBean mainBean = new EquipTypeMainBean();
			mainBean.setName(name);

			// 有可能是排序的数据
			int count = mAllSubMap.get(name).size();
			mainBean.setCount(count);

			if (mAllSubMap.get(name) != null && mAllSubMap.get(name).size() != 0
					&& mAllSubMap.get(name).get(0) != null) {

				// Uses the first entry's parent id, which is the main-category id. getSubListEquip
				// uses it to look up items in the main map.
				mainBean.setId(mAllSubMap.get(name).get(0).getEquip_paraid());

				// Only non-empty groups become rows. The count set above is the group size until
				// getSubListEquip replaces it with the filtered count.
				mSubLeftData.add(mainBean);
			}

		}

		mLeftAdapter.setDataList(mSubLeftData);
		mLeftAdapter.notifyDataSetChanged();
		// The state changes only after the sub rows are bound. An empty map returns early and
		// leaves the state unchanged.
		mCurrentState = CURRENT_STATE_SUBLIST;
	}

	/**
	 * 设置右侧二级分类点击数据
	 */
	private void subRightData(int position) {
		// getSubListEquip scores and filters the items; sorting here orders them by score, highest
		// first.
		EquipTypeMainBean mainBean = mSubLeftData.get(position);

		List<EquipBasicBean> result = getSubListEquip(mainBean);

		// 跟随设置
		gateScoreSort(result);

		setRightDataList(result, false);
	}

	/**
	 * 计算单件服饰分数
	 * 
	 * @param bean
	 */
	public void setEquipGateScore(EquipBasicBean bean) {
		// For each gate attribute, the first item attribute with the same name adds score ×
		// weight. Example: scores 3 and 4 with weights 1.5 and 2.0 give (int)4.5 = 4, then (int)(4
		// + 8.0) = 12. A non-numeric score or weight throws NumberFormatException.
		int gateScore = 0;
		List<LocalEquipWithAttriBean> attriList = bean.getWeightList();

		for (LocalGatesBasicBean gatesBasicBean : GameParser
				.getGatesBasicList()) {

			float floatNum = 0;

			// 只取第一个同名属性
			for (LocalEquipWithAttriBean attriBean : attriList) {
				if (gatesBasicBean.getName().equals(attriBean.getName())) {
					int number = Integer.valueOf(attriBean.getScore());
					float weight = Float.valueOf(gatesBasicBean.getWeight());
					// 积
					float product = number * weight;
					floatNum = floatNum + product;

					break;
				}
			}

			// Truncation to int happens after each gate, so fractions are lost per gate rather
			// than only once at the end.
			gateScore = (int) (gateScore + floatNum);
		}

		// 设置单件服饰总分
		bean.setGateScore(gateScore);

	}

	/**
	 * 分数降序排序
	 */
	private void gateScoreSort(List<EquipBasicBean> list) {

		// Sorts by descending score in place with an O(n²) exchange sort. Example: [3,5,4] becomes
		// [5,3,4] and then [5,4,3]. Equal scores are not swapped directly. A null list throws.
		int listSize = list.size();

		EquipBasicBean bean;
		for (int j = 0; j < listSize - 1; j++) {
			for (int i = j + 1; i < listSize; i++) {
				EquipBasicBean j_bean = list.get(j);
				EquipBasicBean i_bean = list.get(i);
				if (j_bean.getGateScore() < i_bean.getGateScore()) {
					bean = j_bean;
					list.set(j, i_bean);
					list.set(i, bean);
				}
			}
		}
	}

	/**
	 * 我的衣橱筛选回调
	 * 
	 * @param mIsMine
	 * @param mFilter1Id
	 * @param mFilter2Id
	 */
	public void emulatorFilter(boolean mIsMine, String mFilter1Id,
			String mFilter2Id) {

		// The values are stored so that later left-list taps and getSubListEquip apply the same
		// filter. refresh is true so the current view updates at once.
		this.mIsMine = mIsMine;
		this.mFilter1Id = mFilter1Id;
		this.mFilter2Id = mFilter2Id;

		getFilterResult(mIsMine, mFilter1Id, mFilter2Id, true);

	}

	/**
	 * 筛选结果
	 * 
	 * @param mIsMine
	 * @param mFilter1Id
	 * @param mFilter2Id
	 * @param refresh
	 */
	private void getFilterResult(boolean mIsMine, String mFilter1Id,
			String mFilter2Id, boolean refresh) {
		// 有任一筛选条件时进行过滤
		if ((mIsMine || (!TextUtils.isEmpty(mFilter1Id) && !mFilter1Id
				.equals("0")))
				|| (!TextUtils.isEmpty(mFilter2Id) && !mFilter2Id.equals("0"))) {
			// A filter counts as active when "mine" is set or either id is non-empty and not "0".
			// DEFAULT and SEARCH ignore filters.
			switch (mCurrentState) {
			case CURRENT_STATE_DEFAULT:
			case CURRENT_STATE_SEARCH:

				break;

			case CURRENT_STATE_EMULATOR:

				if (mLeftListData != null) {

					// Recounts each main row from its filtered item list; the right list is
					// rebuilt below for mItemPosition.
					for (EquipTypeMainBean mainBean : mLeftListData) {

						List<EquipBasicBean> list = getListFilter(
								GameParser.getMainEquipsMap().get(
										mainBean.getId()), mFilter1Id,
								mFilter2Id, mIsMine);

						mainBean.setCount(list.size());
					}

					mLeftAdapter.notifyDataSetChanged();

					EquipTypeMainBean leftBean = mLeftListData
							.get(mItemPosition);

					// Sorts the list stored in GameParser's main map in place, using the gateScore
					// already on each item, and then filters it into a new list.
					List<EquipBasicBean> rightList = GameParser
							.getMainEquipsMap().get(leftBean.getId());
					// 执行排序
					gateScoreSort(rightList);
					rightList = getListFilter(rightList, mFilter1Id, mFilter2Id,
							mIsMine);
					setRightDataList(rightList, mIsMine);
				}

				break;

			case CURRENT_STATE_SUBLIST:

				// getSubListEquip applies the filter and updates each sub row's count. With
				// refresh false the right list is left as it is.
				for (EquipTypeMainBean mainBean : mSubLeftData) {
					List<EquipBasicBean> list = getSubListEquip(mainBean);
					mainBean.setCount(list.size());
				}

				mLeftAdapter.notifyDataSetChanged();

				if (refresh) {
					// 刷新右侧列表
					subRightData(mItemPosition);

				}

				break;
			}

		} else {
			// With no filter active, refresh true restores the unfiltered view and refresh false
			// changes nothing.
			if (refresh) {

				// 回切
				switch (mCurrentState) {
				case CURRENT_STATE_DEFAULT:
				case CURRENT_STATE_SEARCH:

					break;

				case CURRENT_STATE_EMULATOR:
					setSearchLeftResult();
					setCurrentListData(mItemPosition);
					break;

				case CURRENT_STATE_SUBLIST:

					for (EquipTypeMainBean mainBean : mSubLeftData) {
						List<EquipBasicBean> list = getSubListEquip(mainBean);
						mainBean.setCount(list.size());
					}

					mLeftAdapter.notifyDataSetChanged();

					// 刷新右侧列表
					subRightData(mItemPosition);

					break;
				}
			}

		}

	}

	/**
	 * 过滤集合
	 * 
	 * @param beanList
	 * @param mFilter1Id
	 * @param mFilter2Id
	 * @param mIsMine
	 * @return
	 */
	private List<EquipBasicBean> getListFilter(List<EquipBasicBean> beanList,
			String mFilter1Id, String mFilter2Id, boolean mIsMine) {
		// Either filter id may match either special slot, and an empty id or "0" means no
		// constraint. Example: filter1 "A" and filter2 "B" keep an item with spec1 "B" and spec2
		// "A". "Mine" additionally requires isMine. The result is always a new list.
		List<EquipBasicBean> resultList = new ArrayList<EquipBasicBean>();

		for (EquipBasicBean equipBean : beanList) {

			if ((TextUtils.isEmpty(mFilter2Id) || ("0".equals(mFilter2Id)))
					|| (mFilter2Id.equals(equipBean.getSpec_type2()) || mFilter2Id
							.equals(equipBean.getSpec_type1()))) {
				if (((TextUtils.isEmpty(mFilter1Id) || ("0".equals(mFilter1Id))))
						|| (mFilter1Id.equals(equipBean.getSpec_type1()) || mFilter1Id
								.equals(equipBean.getSpec_type2()))) {

					if (mIsMine) {
						if (isMine(equipBean.getId())) {
							// 执行筛选
							resultList.add(equipBean);
						}
					} else {
						// 执行筛选
						resultList.add(equipBean);
					}

				}
			}

		}
		return resultList;
	}

	/**
	 * 获取子分类服饰集合
	 * 
	 * @param newBean
	 * @return
	 */
	private List<EquipBasicBean> getSubListEquip(EquipTypeMainBean newBean) {

		// A name not in mAllSubMap gives an empty list and leaves the row's count unchanged.
		List<EquipBasicBean> list = new ArrayList<EquipBasicBean>();

		if (newBean != null) {
			String name = newBean.getName();

			if (mAllSubMap.containsKey(name)) {
				List<EquipTypeSubBean> beanList = mAllSubMap.get(name);
				List<EquipBasicBean> wildList = GameParser.getMainEquipsMap()
						.get(newBean.getId());

				for (EquipTypeSubBean subBean : beanList) {
					for (EquipBasicBean equipBean : wildList) {
						// Takes the first main-map item with each sub entry's id, so the result
						// follows sub-entry order. Each match is scored before the filter runs.
						if (subBean.getEquip_id().equals(equipBean.getId())) {

							// 设置分数
							setEquipGateScore(equipBean);
							// 添加到列表
							list.add(equipBean);

							break;
						}
					}
				}

				// 进行过滤
				list = getListFilter(list, mFilter1Id, mFilter2Id, mIsMine);

				newBean.setCount(list.size());
			}
		}

		return list;
	}

	/**
	 * 查询是否是我的收藏
	 * 
	 * @param equipId
	 * @return
	 */
	private boolean isMine(String equipId) {
		boolean resultCollect = false;

		// Offline, the saved string is checked; online, the adapter's in-memory collection list is
		// checked.
		if (!NetworkUtils.isConnect(mActivity)) {
			// 无网络时使用本地收藏
			SharedPreferences mPreferences = mActivity
					.getSharedPreferences("UserCollect", Context.MODE_PRIVATE);
			String collectNumsStr = mPreferences.getString("collect", "");

			if (!TextUtils.isEmpty(collectNumsStr)) {
				// This split matches the "-" joining written by saveCollectList.
				String collectNums[] = collectNumsStr.split("-");
				for (int i = 0; i < collectNums.length; i++) {
					if (equipId.equals(collectNums[i])) {
						resultCollect = true;
						break;
					}
				}
			}

		} else {
			// 使用适配器中的收藏列表
			List<CollectListBean.CollectBean> list = mRightAdapater
					.getCollectedList();
			if (list != null && list.size() != 0) {

				for (CollectListBean.CollectBean collectBean : list) {
					if (equipId.equals(collectBean.getEquipid())) {
						resultCollect = true;
						break;
					}
				}
			}
		}

		return resultCollect;
	}


	@Override
	public void onStop() {
		// Saved before super.onStop so the offline copy is current whenever the screen stops.
		saveCollectList();
		super.onStop();
	}

	/**
	 * 保存收藏集合
	 */
	public void saveCollectList() {
		if (mRightAdapater != null) {
			List<CollectListBean.CollectBean> list = mRightAdapater
					.getCollectedList();

			if (list != null) {
				// Joins ids with "-" and no trailing separator. Example: ids 12, 40, 7 give
				// "12-40-7". An empty list writes an empty string.
				StringBuffer buffer = new StringBuffer();
				String split = "-";

				for (int i = 0; i < list.size(); i++) {

					if (i != list.size() - 1) {
						buffer.append(list.get(i).getEquipid() + split);
					} else {
						buffer.append("" + list.get(i).getEquipid());
					}
				}

				SharedPreferences mPreferences = getActivity()
						.getSharedPreferences("UserCollect", Context.MODE_PRIVATE);

				SharedPreferences.Editor editor = mPreferences.edit();
				editor.putString("collect", buffer.toString());

				// commit writes synchronously on the calling thread.
				editor.commit();
			}
		}
	}
	/**
	 * 初始化数据task
	 */
	class InitDataTask extends AsyncTask<Integer, Integer, String> {

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground starts.
			loadingLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		/**
		 * Runs off the UI thread: it resets the selection collections, then calls initData before
		 * setRightData, because emulator mode in setRightData reads mLeftListData. The returned
		 * string only reaches onPostExecute.
		 */
		@Override
		protected String doInBackground(Integer... params) {

			// 初始化集合
			mBasicCheckMap = new HashMap<Integer, Boolean>();
			mBasicSearchList = new ArrayList<Integer>();
			mSpecialSearchList = new ArrayList<String>();

			// 初始化主集合数据
			initData();
			// 设置右侧数据
			setRightData();

			return "执行完毕";
		}

		@Override
		protected void onPostExecute(String result) {
			loadingLayout.setVisibility(View.GONE);
			mAttriLayout.setVisibility(View.VISIBLE);

			// The emulator flags and the add listener are set on the adapters before their data is
			// attached.
			if (mCurrentState == CURRENT_STATE_EMULATOR
					|| mCurrentState == CURRENT_STATE_SUBLIST) {
				mLeftAdapter.setIsEmulatorState(true);
				mRightAdapater.setIsEmulatorState(true);
				mRightAdapater.setEquipAddListener(mAddListener);
			}

			mRightAdapater.setDataList(mCurrentRightData);
			mRightListView.setVisibility(View.VISIBLE);
			mRightListView.setAdapter(mRightAdapater);

			mLeftAdapter.setDataList(mLeftListData);
			// Once this adapter is attached, onInputSearch stops returning early and text search
			// starts to work.
			mLeftListView.setAdapter(mLeftAdapter);

			super.onPostExecute(result);
		}
	}

}
