package com.evvenix.qjnn;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;

import com.evvenix.GlobalDefine;
import com.evvenix.UMengAgent;
import com.evvenix.advert.activity.BaseAdvertActivity;
import com.evvenix.base.GameApplicationContext;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.support.component.util.FileUtils;

public class AppFlashActivity extends BaseAdvertActivity {

	public Handler mFlashHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A message posted by the setup thread after this screen was destroyed opens nothing.
			if (isDestroyed()) {
				return;
			}
			UserManager.gotoFirstPage(AppFlashActivity.this);
			finish();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the splash cannot be left before the first page opens.
		return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_flash);
		GameApplicationContext.splashClass = AppFlashActivity.class;
		GlobalDefine.MAX_FEED_CONTENT_COUNT = 2000;
		GlobalDefine.MAX_NEWS_COMMENT_COUNT = 2000;
		// Asset copying and parser setup run off the UI thread. The handler was created on the
		// main thread, so the first page is opened from the main thread afterwards.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String cachePath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.evvenix.qjnn/cache/";
				FileUtils.CopyAssetsPicsWithoutPoint(AppFlashActivity.this, "pics", cachePath);
				GameParser.getInstance().init();
				// Waits another 500 ms after setup finishes before moving on to the first page.
				mFlashHandler.sendEmptyMessageDelayed(0, 500);
			}
		}).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMengAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMengAgent.onPause(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops a pending delayed message so it cannot start the first page after this screen is
		// gone; one the setup thread sends later is ignored by the handler.
		mFlashHandler.removeCallbacksAndMessages(null);
	}
}
