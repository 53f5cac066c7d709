/*
 * Shows the user's tasks in three sections: new-user tasks, daily tasks and a welfare advert list.
 * Each resume fires two TaskDao requests, code 100 for tasks and 101 for adverts. onSuccess routes
 * their answers by code, and code 102 is a reward claim sent from TaskListener callbacks. A
 * ViewAnimator switches between the lists at index 0, the empty view at 1 and the retry view at 2.
 * The shared counter count lets setIsNoData decide on the empty view only after both list answers
 * have arrived, since they may come back in either order.
 */
package com.evvenix.module.user.ui.activity;

import android.content.ContentResolver;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import com.evvenix.base.AppEngine;
import com.evvenix.base.ThemeUtil;
import com.evvenix.bean.BaseBean;
import com.evvenix.custom.widget.NoScrollListView;
import com.evvenix.module.user.R;
import com.evvenix.module.user.bean.TaskAdvertListBean;
import com.evvenix.module.user.bean.TaskListBean;
import com.evvenix.module.user.bean.TaskPalmBean;
import com.evvenix.module.user.dao.TaskDao;
import com.evvenix.module.user.llistener.TaskListener;
import com.evvenix.module.user.ui.adapter.TaskAdapter;
import com.evvenix.module.user.ui.adapter.TaskAdvertAdapter;
import com.evvenix.report.ui.WebViewActivity;
import com.evvenix.support.component.html.TextUtils;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.support.component.util.EmptyViewUtils;
import com.evvenix.support.component.util.LoadingProgressUtil;
import com.evvenix.support.component.util.NetworkUtils;
import com.evvenix.support.component.util.ToastUtil;
import com.evvenix.support.component.volley.IRequestStatusListener;
import com.evvenix.support.component.volley.VolleyError;
import com.evvenix.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class UserTaskActivity extends BaseActivity implements
		TaskListener, IRequestStatusListener {

	/**
	 * Passed with every TaskDao request and to TaskDao.onDestroy, so all of them use this one
	 * string.
	 */
	private String TAG = "UserTaskActivity_001";
	/**
	 * Types "1" and "4" go to the new-user list in splitData; every other type goes to the daily
	 * list.
	 */
	private static final String GAME_NEW_TASK_TYPE = "4";
	private static final String NEW_TASK_TYPE = "1";
	private NoScrollListView advertListView;
	private NoScrollListView mNewListView, mDailyListView;
	private TaskAdapter mNewTaskAdapter, mDailyTaskAdapter;
	private TaskAdvertAdapter taskAdvertAdapter;
	private LoadingProgressUtil mLoadingDialog;
	private TaskDao mTaskDao;
	private ViewAnimator mViewAnimator;
	// 分质后的数据，即新手任务
	private ArrayList<TaskListBean.TaskMasterBean> newList;
	// 分质后的数据，即每日任务
	private ArrayList<TaskListBean.TaskMasterBean> dailyList;
	private LinearLayout welfareLayout;
	/**
	 * Raised by an empty task-list response and by every welfare-list response, and reset to 0
	 * only when the empty view is shown. setIsNoData acts once it reaches 2, so one resume with
	 * both lists empty shows the empty view after both answers.
	 */
	private int count = 0;

	/**
	 * Both lists are created before any request is made, because requests start only in onResume,
	 * and setIsNoData and splitData read the lists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBar();
		setContentView(R.layout.activity_user_task);

		getSupportActionBar().setTitle("我的任务");

		newList = new ArrayList<>();
		dailyList = new ArrayList<>();
		initView();
		mTaskDao = new TaskDao(this);
		mTaskDao.setListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			ActivityUtils.goBack(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Both lists are reloaded on each resume, including after returning from WebViewActivity.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initDataList();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mLoadingDialog != null) {
			mLoadingDialog.hide();
		}
		if (mTaskDao != null) {
			mTaskDao.onDestroy(TAG);
		}
	}

	/**
	 * The empty view is added before the error view, which gives them indices 1 and 2 after the
	 * layout's own content.
	 */
	private void initView() {
		welfareLayout = (LinearLayout) findViewById(R.id.welfare_layout);
		mLoadingDialog = new LoadingProgressUtil(this);
		mViewAnimator = (ViewAnimator) findViewById(R.id.animator_container);
		mNewListView = (NoScrollListView) findViewById(R.id.new_listview);
		mNewTaskAdapter = new TaskAdapter(this);
		mNewListView.setAdapter(mNewTaskAdapter);

		mDailyListView = (NoScrollListView) findViewById(R.id.daliy_listview);
		mDailyTaskAdapter = new TaskAdapter(this);
		mDailyListView.setAdapter(mDailyTaskAdapter);

		advertListView = (NoScrollListView) findViewById(R.id.welfare_listview);
		taskAdvertAdapter = new TaskAdvertAdapter(this);
		taskAdvertAdapter.setListener(this);
		advertListView.setAdapter(taskAdvertAdapter);

		View vEmpty = EmptyViewUtils.getEmptyView(this, R.drawable.icon_task_empty, "亲，任务都做光啦，关注掌游宝，后续还会不定期新增其他任务~",
				ThemeUtil.getTextColor(this, R.attr.t_2));
		mViewAnimator.addView(vEmpty);

		View vError = LayoutInflater.from(this).inflate(R.layout.global_retry_loading, null);
		mViewAnimator.addView(vError);
		// Tapping the retry view reissues both the task and the advert request.
		vError.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initDataList();
			}
		});
	}

	/**
	 * The task request sends no parameters; the advert request sends only the user id, turned into
	 * text by appending "".
	 */
	private void initDataList() {

		HashMap<String, String> params = new HashMap<String, String>();
		HashMap<String, String> advertParam = new HashMap<String, String>();
		advertParam.put("params[userId]", AppEngine.getInstance().getUserInfoHelper().getUserId() + "");
		mTaskDao.getTaskList(params, 100, TAG);
		mTaskDao.getTaskAdvertList(advertParam, 101, TAG);
	}

	/**
	 * The loading dialog is hidden on each answer, even while the other request is still pending.
	 */
	@Override
	public void onSuccess(int requestCode, BaseBean result) {
		if (mLoadingDialog != null) {
			mLoadingDialog.hide();
		}
		switch (requestCode) {
		case 100:
			TaskListBean taskListBean = null;
			if (result != null) {
				taskListBean = (TaskListBean) result;
			}
			// A missing body shows the empty view at once, without touching count.
			if (taskListBean == null || taskListBean.getData() == null) {
				mViewAnimator.setDisplayedChild(1);
			} else {
				// Back to the lists, also after the retry view.
				mViewAnimator.setDisplayedChild(0);
				int size = taskListBean.getData().size();
				if (size > 0) {
					ArrayList<TaskListBean.TaskMasterBean> list = taskListBean.getData();
					// Sorting happens before splitting, so each section keeps the comparator's
					// order.
					Collections.sort(list, mCompatrator);
					splitData(list);
				} else {
					// Only an empty task list raises count here; a non-empty one leaves it
					// unchanged.
					count++;
					setIsNoData();
				}
			}
			break;
		case 101:
			TaskAdvertListBean advertListBean = null;
			if (result != null) {
				advertListBean = (TaskAdvertListBean) result;
			}
			// On a null or empty advert list, the adapter is not given new data, so it keeps
			// whatever list it held before.
			if (advertListBean == null || advertListBean.getData() == null
					|| advertListBean.getData().size() <= 0) {
				welfareLayout.setVisibility(View.GONE);
			} else {
				taskAdvertAdapter.setDataList(advertListBean.getData());
				welfareLayout.setVisibility(View.VISIBLE);
			}
			// Every advert answer raises count, whether it is empty or not.
			count++;
			setIsNoData();
			break;
		case 102:
			// Each message is joined with a trailing newline, for example ["a","b"] gives
			// "a\nb\n".
			if (result != null) {
				TaskPalmBean palmBean = (TaskPalmBean) result;
				if (palmBean.data != null && palmBean.data.size() > 0) {
					StringBuffer sb = new StringBuffer();
					for (String str : palmBean.data) {
						sb.append(str + "\n");
					}
					if(!TextUtils.isEmpty(sb.toString())){
						ToastUtil.showToast(this,sb.toString());
					}
					// After a successful claim only the advert list is refreshed; the task
					// sections stay as they are.
					initTaskList();
				} else {
					// Empty data shows the failure toast only when the code is "200"; any other
					// code shows nothing.
					if("200".equals(palmBean.getCode())){
						ToastUtil.showToast(this, "领取奖励失败");
					}
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * The dialog is shown once, even when several requests start back to back.
	 */
	@Override
	public void onStart(int requestCode) {
		if (mLoadingDialog != null && !mLoadingDialog.isShow()) {
			mLoadingDialog.show();
		}
	}

	/**
	 * Any failing request, including a 102 claim, switches to the retry view. Tapping that view
	 * reissues requests 100 and 101.
	 */
	@Override
	public void onError(VolleyError volleyError, int requestCode) {
		if (mLoadingDialog != null) {
			mLoadingDialog.hide();
		}
		mViewAnimator.setDisplayedChild(2);
	}

	/**
	 * 分质新手任务，每日任务
	 *
	 * @param listData
	 *            接口返回的整块数据
	 */
	public void splitData(ArrayList<TaskListBean.TaskMasterBean> listData) {

		if (newList.size() > 0) {
			newList.clear();
		}
		if (dailyList.size() > 0) {
			dailyList.clear();
		}

		for (TaskListBean.TaskMasterBean bean : listData) {
			if (bean != null) {
				// 若是新手任务
				if (NEW_TASK_TYPE.equals(bean.getType()) || GAME_NEW_TASK_TYPE.equals(bean.getType())) {
					newList.add(bean);
				} else {
					dailyList.add(bean);
				}
			} else {
				dailyList.add(bean);
			}
		}

		mNewTaskAdapter.setDataList(newList);
		mDailyTaskAdapter.setDataList(dailyList);

		if (newList.size() > 0) {
			findViewById(R.id.new_task_layout).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.new_task_layout).setVisibility(View.GONE);
		}

		if (dailyList.size() > 0) {
			findViewById(R.id.daliy_task_layout).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.daliy_task_layout).setVisibility(View.GONE);
		}

	}

	/**
	 * An empty url is ignored. Otherwise the url is passed to WebViewActivity under the key "url",
	 * but only while connected.
	 */
	@Override
	public void DownLinstener(String url) {
		if (!TextUtils.isEmpty(url)) {
			if(NetworkUtils.isConnect(this)){
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				ActivityUtils.next(this, WebViewActivity.class, bundle);
			}else{
				ToastUtil.showToast(this,"网络已断开");
			}
		}
	}

	@Override
	public void ReceiveLinstener(final String taskType, final String gsId) {
		if (NetworkUtils.isConnect(this)) {
			sendRequest(taskType, gsId);
		} else {
			ToastUtil.showToast(this, "网络已断开");
		}
	}

	/**
	 * The device is identified by ANDROID_ID with deviceSignType "1". taskType is sent as
	 * params[game] and gsId as params[mobileGameId].
	 */
	private void sendRequest(String taskType, String gsId) {
		ContentResolver cr = getContentResolver();
		String deviceId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
		HashMap<String, String> params = new HashMap<>();
		params.put("params[deviceSignType]", "1");
		params.put("params[deviceSign]", deviceId);
		params.put("params[game]", taskType);
		params.put("params[mobileGameId]", gsId);
		mTaskDao.getTaskPalmBean(params, 102, TAG);
	}

	// 当点击领取奖励后重新刷一次数据
	private void initTaskList() {
		HashMap<String, String> advertParam = new HashMap<String, String>();
		advertParam.put("params[userId]", AppEngine.getInstance().getUserInfoHelper().getUserId() + "");
		mTaskDao.getTaskAdvertList(advertParam, 101, TAG);
	}

	/**
	 * Sorts by weight descending, then by create_time descending, with an empty value counting as
	 * 0. For weights 5 and 3, -(5-3) = -2 puts the weight-5 task first. For equal weights with
	 * times 200 and 100, -compare(200,100) = -1 puts the newer task first. A value that cannot be
	 * parsed makes the pair compare as equal, because result is assigned only at the end.
	 */
	private Comparator<TaskListBean.TaskMasterBean> mCompatrator = new Comparator<TaskListBean.TaskMasterBean>() {
		public int compare(TaskListBean.TaskMasterBean task1, TaskListBean.TaskMasterBean task2) {
			int result = 0;
			int weight1 = 0;
			int weight2 = 0;
			try {
				if (TextUtils.isEmpty(task1.getWeight())) {
					weight1 = 0;
				} else {
					weight1 = Integer.parseInt(task1.getWeight());
				}
				if (TextUtils.isEmpty(task2.getWeight())) {
					weight2 = 0;
				} else {
					weight2 = Integer.parseInt(task2.getWeight());
				}
				if (weight1 == weight2) {
					long time1 = 0;
					long time2 = 0;
					if (TextUtils.isEmpty(task1.getCreate_time())) {
						time1 = 0;
					} else {
						time1 = Long.valueOf(task1.getCreate_time());
					}
					if (TextUtils.isEmpty(task2.getCreate_time())) {
						time2 = 0;
					} else {
						time2 = Long.valueOf(task2.getCreate_time());
					}
					result = -Long.compare(time1, time2);
				} else {
					result = -(weight1 - weight2);
				}
			} catch (Exception e) {
			}
			return result;
		}
	};
	// 判断三个列表中是否全都不存在数据，如果不存在显示空试图
	private void setIsNoData(){
		if(count >= 2){
			if(newList.size() <= 0 && dailyList.size() <= 0 && taskAdvertAdapter.getmList().size() <= 0){
				mDailyListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						mViewAnimator.setDisplayedChild(1);
						count = 0;
					}
				}, 500);
			}
		}
	}
}
