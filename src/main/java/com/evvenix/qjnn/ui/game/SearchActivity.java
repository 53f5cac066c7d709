/*
 * A search screen over reward and penalty records. Each text change reruns a substring match over
 * every record from GameParser, refills the list the adapter shows, and switches the empty-state
 * view on or off. onCreate finds the views, creates the listeners and only then builds the adapter
 * and attaches them; the listener fields are null until createlistener runs. Touching the list,
 * the empty view or the body hides the keyboard, and the back icon closes the screen.
 */
package com.evvenix.qjnn.ui.game;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evvenix.custom.widget.ClearEditText;
import com.evvenix.qjnn.GameParser;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.adapter.SearchRewardAdapter;
import com.evvenix.qjnn.bean.RewardInfoBean;
import com.evvenix.qjnn.bean.RewardTypeBean;
import com.evvenix.support.component.html.TextUtils;
import com.evvenix.support.lib.chatwidget.SmileyPickerUtility;
import com.evvenix.ui.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖惩查询搜索页面
 */

public class SearchActivity extends BaseActivity {
	private ClearEditText clearEditText;
	private ListView searchlist;
	private ImageView searchback;
	private TextWatcher mtextwatcher;
	private View.OnClickListener onclicklistener;
	/**
	 * The same list object is shared with the adapter and is cleared and refilled in place, so
	 * notifyDataSetChanged is enough to refresh the view.
	 */
	private List<RewardInfoBean> mrewardlist;
	private SearchRewardAdapter adapter;
	private View.OnTouchListener mOntouchlistener;
	private RelativeLayout emptylayout;
	private LinearLayout searchbody;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		hiddenAcitonBar();
		initdata();
		initview();
		// createlistener must run before initAdapterandlistener, which attaches the listener
		// fields it creates.
		createlistener();
		initAdapterandlistener();
		MobclickAgent.onEvent(this, "achieve_search");
	}

	private void initdata() {
		mrewardlist = new ArrayList<RewardInfoBean>();
	}

	private void initview() {
		clearEditText = (ClearEditText) findViewById(R.id.activity_search_search);
		searchlist = (ListView) findViewById(R.id.searchactivity_list);
		searchback = (ImageView) findViewById(R.id.searchactivity_back);
		emptylayout = (RelativeLayout) findViewById(R.id.search_emptylayout);
		searchbody = (LinearLayout) findViewById(R.id.searchactivity_body);

		/**
		 * 显示软键盘
		 */
		SmileyPickerUtility.showKeyBoard(clearEditText);
	}

	/**
	 * 搜索框 查询的到数据
	 * 
	 * @param st
	 */
	private void inputsearch(String st) {
		if (null != mrewardlist) {
			mrewardlist.clear();
		}
		// An empty query clears the results and hides the empty-state view.
		if (TextUtils.isEmpty(st)) {
			mrewardlist.clear();
			adapter.notifyDataSetChanged();
			emptylayout.setVisibility(View.GONE);
		} else {
			// All records and types are reloaded from GameParser on every keystroke.
			List<RewardInfoBean> alldatalist = GameParser.jsonAllRewardInfo();
			List<RewardTypeBean> alltypelist = GameParser.jsonRewardTypeList();
			for (RewardInfoBean bean : alldatalist) {
				String title = bean.getTitle();
				String typeid = bean.getReward_type();
				String rewardinfo = bean.getReward();
				String type = null;
				// The record's type name is found by matching its type id against every type
				// entry; if several match, the last one wins.
				for (RewardTypeBean typebean : alltypelist) {
					type = typebean.getId().equals(typeid) ? typebean
							.getReward_type() : type;
				}
				// The match is case-sensitive. It also tests the reward text joined to the type
				// name, so a query can span the join; e.g. reward "xab" with type "cdy" matches
				// "bcd".
				if (title.contains(st) || type.contains(st)
						|| rewardinfo.contains(st)
						|| (rewardinfo + type).contains(st)) {
					mrewardlist.add(bean);
				}
			}
			adapter.notifyDataSetChanged() ;
			// The empty-state view is shown only when a non-empty query finds nothing.
			if(null == mrewardlist || mrewardlist.size() == 0){
				emptylayout.setVisibility(View.VISIBLE);
			}else{
				emptylayout.setVisibility(View.GONE);
			}
		}
	}

	private void initAdapterandlistener() {
		adapter = new SearchRewardAdapter(this, mrewardlist);
		searchlist.setAdapter(adapter);
		clearEditText.addTextChangedListener(mtextwatcher);
		searchback.setOnClickListener(onclicklistener);
		searchlist.setOnTouchListener(mOntouchlistener);
		emptylayout.setOnTouchListener(mOntouchlistener);
		searchbody.setOnTouchListener(mOntouchlistener);
	}

	/**
	 * 声明各种监听事件
	 */
	private void createlistener() {

		mtextwatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit, including deleting the last character, triggers a new search with
				// the full current text.
				String item = s != null ? s.toString() : null;
				inputsearch(item);
			}
		};
		onclicklistener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.searchactivity_back:
					// The back icon closes the activity directly, with no result set.
					finish();
					break;

				default:
					break;
				}
			}
		};
		mOntouchlistener = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				/**
				 * 隐藏软键盘
				 */
				SmileyPickerUtility.hideSoftInput(clearEditText);
				// Returning false lets the touch carry on to the view, so scrolling and item
				// clicks still work while the keyboard is hidden.
				return false;
			}
		};
	}
}
