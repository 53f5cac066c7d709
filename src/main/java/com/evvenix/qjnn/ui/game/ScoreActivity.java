/*
 * Shows a score summary and lets the user share it as an image. onCreate reads the total score and
 * a "gate" message from the intent and takes the user's nickname, or a fallback string. It builds
 * one score row per added equipment item from GameParser, sorts the rows by parent id, and binds
 * them and an attribute score list to two grids. initView reads mScoreList, so the data must be
 * built and sorted before it runs. For sharing, ShareManager asks this class (as
 * ShareContentListener) for content and reports progress back to it (as PlatformCallBack), which
 * shows a toast for each outcome.
 */
package com.evvenix.qjnn.ui.game;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvenix.GlobalDefine;
import com.evvenix.base.AppEngine;
import com.evvenix.custom.widget.NoScrollGridView;
import com.evvenix.model.ShareContentModel;
import com.evvenix.qjnn.GameParser;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.adapter.EmulatorGridAdapter;
import com.evvenix.qjnn.adapter.ScoreAdapter;
import com.evvenix.qjnn.bean.EquipBasicBean;
import com.evvenix.qjnn.bean.EquipTypeMainBean;
import com.evvenix.qjnn.bean.EquipTypeSubBean;
import com.evvenix.qjnn.bean.LocalScoreBean;
import com.evvenix.share.ShareManager;
import com.evvenix.share.interfaces.PlatformCallBack;
import com.evvenix.share.interfaces.ShareContentListener;
import com.evvenix.share.interfaces.ShareEnum;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.support.component.util.AndroidApiUtils;
import com.evvenix.support.component.util.ToastUtil;
import com.evvenix.ui.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScoreActivity extends BaseActivity implements PlatformCallBack,
		ShareContentListener {

	private List<EquipBasicBean> mEquipBasicList;
	/**
	 * Filled from the values of GameParser.getAddedMap in that map's iteration order, then read by
	 * index alongside mEquipBasicList.
	 */
	private List<EquipTypeSubBean> mEquipSubList;
	private ScoreAdapter mAdapter;
	/**
	 * Stays null when no equipment was added; initView then shows the empty-state text and hands
	 * the null list to the adapter.
	 */
	private List<LocalScoreBean> mScoreList;
	/**
	 * This is the view rendered into the share image.
	 */
	private ScrollView scrollView;
	private int mTotalScore;
	private String mResultMess;
	private String mName;
	private EmulatorGridAdapter mAttriGridAdapter;
	private NoScrollGridView mEquipGrid;
	private GridView mAttriGrid;
	private ShareManager mShareManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score);
		setActionBar();
		mShareManager = new ShareManager(this);
		getSupportActionBar().setTitle(
				getResources().getString(R.string.score_title));
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			getSupportActionBar().setDisplayShowHomeEnabled(false);
		}
		Intent intent = getIntent();
		if (intent != null) {
			// The score defaults to 0 when the extra is missing.
			mTotalScore = intent.getIntExtra("score", 0);
			mResultMess = intent.getStringExtra("gate");
		}
		if (AppEngine.getInstance().getUserInfoHelper() != null
				&& AppEngine.getInstance().getUserInfoHelper().getUser() != null) {
			mName = AppEngine.getInstance().getUserInfoHelper().getUser()
					.getNickname();
		}
		// The fallback applies both when there is no logged-in user and when the nickname is
		// empty.
		if (TextUtils.isEmpty(mName)) {
			mName = getResources().getString(R.string.score_you);
		}
		initAdapterData();
		sortScoreList();
		initView();
	}

	private void initView() {
		TextView scoreText = (TextView) findViewById(R.id.score_score);
		TextView resultMess = (TextView) findViewById(R.id.scroe_result_mess);
		scoreText.setText(String.format(getResources().getString(
				R.string.score_text), mTotalScore));
		resultMess.setText(String.format(getResources().getString(
				R.string.score_result_mess), mName, mResultMess));
		TextView nothingTv = (TextView) findViewById(R.id.score_nothing_tv);
		if (mScoreList == null || mScoreList.size() == 0) {
			nothingTv.setVisibility(View.VISIBLE);
		}
		mEquipGrid = (NoScrollGridView) findViewById(R.id.score_equip_grid);
		mAttriGrid = (GridView) findViewById(R.id.score_attri_grid);
		scrollView = (ScrollView) findViewById(R.id.score_scrollView);
		mAdapter = new ScoreAdapter(this, mScoreList);
		mEquipGrid.setAdapter(mAdapter);
		mAttriGridAdapter = new EmulatorGridAdapter(this,
				GameParser.getAttriScoreList());
		mAttriGrid.setAdapter(mAttriGridAdapter);

	}

	private void initAdapterData() {
		mEquipBasicList = GameParser.getAddedList();
		// An early return leaves mScoreList null, which sortScoreList and initView both treat as
		// empty.
		if (mEquipBasicList == null || mEquipBasicList.size() == 0) {
			return;
		}
		mEquipSubList = new ArrayList<EquipTypeSubBean>();
		mScoreList = new ArrayList<LocalScoreBean>();

		Map<String, EquipTypeSubBean> map = GameParser.getAddedMap();
		for (Map.Entry<String, EquipTypeSubBean> entry : map.entrySet()) {
			mEquipSubList.add(entry.getValue());
		}

		List<EquipTypeMainBean> mainList = GameParser.getMainEquipList();

		// The i-th basic item is paired with the i-th sub item by position, and its parent id is
		// parsed to an int so rows can be sorted numerically.
		for (int i = 0; i < mEquipBasicList.size(); i++) {
			LocalScoreBean bean = new LocalScoreBean();
			EquipBasicBean basicBean = mEquipBasicList.get(i);
			bean.setNumber(basicBean.getEquipno());
			bean.setName(basicBean.getEquip_name());
			bean.setParetId(Integer.valueOf(mEquipSubList.get(i)
					.getEquip_paraid()));
			// The parent name comes from the main-type entry whose id matches; if none matches,
			// the name stays unset, and if several match, the last one wins.
			for (EquipTypeMainBean mainBean : mainList) {
				if (mainBean.getId().equals(
						mEquipSubList.get(i).getEquip_paraid())) {
					bean.setParentName(mainBean.getName());
				}
			}
			mScoreList.add(bean);
		}
	}

	private void sortScoreList() {
		if (mScoreList == null || mScoreList.size() == 0) {
			return;
		}
		// Exchange sort, ascending by parent id, taking O(n²) steps and not keeping the order of
		// equal ids; e.g. ids [3,1,2] become [1,3,2] at i=0, then [1,2,3] at i=1.
		for (int i = 0; i < mScoreList.size() - 1; i++) {
			for (int j = i + 1; j < mScoreList.size(); j++) {
				LocalScoreBean iBean = mScoreList.get(i);
				LocalScoreBean jBean = mScoreList.get(j);
				if (iBean.getParetId() > jBean.getParetId()) {
					mScoreList.set(i, jBean);
					mScoreList.set(j, iBean);
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.emulator_share_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			ActivityUtils.goBack(this);
			break;
		case R.id.menu_share:
			mShareManager.show();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public ShareContentModel getShareContent(ShareEnum.PlatformType type) {

		ShareContentModel model = new ShareContentModel();
		// A fresh screenshot is taken each time content is requested, so it shows the current
		// state of the screen.
		Bitmap screenBmp = getBitmapByView(scrollView);
		// Only Qzone and WeChat Moments get a title, link and text; every other platform gets just
		// the image and the site.
		if ("Q_ZONE".equals(type.name())
				|| "WX_MOMENTS".equals(type.name())) {
			model.setTitle(getResources().getString(R.string.score_title));
			model.setTitleUrl("http://www.share-site.example/index.html");
			model.setText(getResources().getString(
					R.string.about_share_content));
		}
		// saveBitmapFile returns null if writing fails, so the image path may be null.
		model.setImagePath(saveBitmapFile(screenBmp));

		model.setSite(getResources().getString(R.string.about_share_site));
		model.setSiteUrl("http://www.game-studio.example");

		return model;
	}

	@Override
	public void onPlatformAction(ShareEnum.ActionType action, ShareEnum.PlatformType platform) {
		switch (action) {
		case START:
			ToastUtil.showToast(this, getString(R.string.share_start));
			break;
		case COMPLETE:
			shareComplete(platform);
			break;
		case ERROR:
			ToastUtil.showToastLong(this, getString(R.string.share_error));
			break;
		case ERROR_EMPYT_PLATFORM:
			ToastUtil.showToastLong(this,
					getString(R.string.share_empty_platform));
			break;
		case ERROR_NO_WX_CLIENT:
			ToastUtil.showToast(this,
					getString(R.string.share_error_no_wx_client));
			break;
		case ERROR_EMPTY_SHARE_DATA:
			ToastUtil.showToastLong(this,
					getString(R.string.share_empty_data));
			break;
		default:
			break;
		}
	}

	private void shareComplete(ShareEnum.PlatformType type) {
		switch (type) {
		// Copy-link shows its own message, MORE shows nothing, and every other platform shows the
		// generic success toast.
		case COPY_LINK:
			ToastUtil.showToast(getApplicationContext(),
					getString(R.string.copy_success));
			break;
		case MORE:
			break;
		default:
			ToastUtil.showToast(getApplicationContext(),
					getString(R.string.share_success));
			break;
		}
	}

	@SuppressLint("NewApi")
	public Bitmap getBitmapByView(ScrollView scrollView) {
		int h = 0;
		Bitmap bitmap = null;
		// Child heights are summed so the bitmap covers the whole scrollable content, not just the
		// visible part. The last child gets the share background before drawing, so it shows in
		// the image; it stays set afterwards.
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			h += scrollView.getChildAt(i).getHeight();
			if(i == scrollView.getChildCount()-1){
				scrollView.getChildAt(i).setBackgroundResource(R.drawable.share_bac);
			}
		}
		bitmap = Bitmap
				.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		scrollView.draw(canvas);

		// The decor view is drawn into a bitmap as tall as the status bar plus the action bar, and
		// the action-bar strip is cut out below the status bar. E.g. with a 72 px status bar and a
		// 168 px action bar, the bitmap is 240 px tall and rows 72–240 are kept.
		View view = this.getWindow().getDecorView();
		Rect frame = new Rect();
		view.getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		int width = AndroidApiUtils.getScreenWidth(getCurrentActivity());
		int height = getSupportActionBar().getHeight() + statusBarHeight;

		Bitmap topBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas1 = new Canvas(topBitmap);
		view.draw(canvas1);

		Bitmap actionBarBitmap = Bitmap.createBitmap(topBitmap, 0, statusBarHeight, width,
				getSupportActionBar().getHeight());

		// The action-bar strip is stacked above the content: total height = content height + bar
		// height, and the content is drawn starting at y = bar height.
		Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight() + actionBarBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas2 = new Canvas(bmOverlay);
		canvas2.drawBitmap(actionBarBitmap, new Matrix(), null);
		canvas2.drawBitmap(bitmap, 0, actionBarBitmap.getHeight(), null);
		return bmOverlay;

	}

	private String saveBitmapFile(Bitmap bitmap) {
		String path = GlobalDefine.IMAGE_DIR;
		// The file has a fixed name, so each share replaces the previous image; any existing file
		// is deleted first.
		File file = new File(path, "dressroom.png");
		if (file.exists()) {
			file.delete();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		// A failed write returns null, so the share goes without an image.
		return file.getAbsolutePath();
	}
}
