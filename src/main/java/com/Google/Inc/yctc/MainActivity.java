package com.Google.Inc.yctc;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evvenix.qjnn.R;

public class MainActivity extends Activity {
	
	/**
	 * Set in onCreate to the activity instance being created, and cleared when that instance is destroyed.
	 */
	public static Context 全局上下文;
	@Override
	protected void onCreate(Bundle saved) {
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		全局上下文 = this;
		super.onCreate(saved);
		setContentView(R.layout.main);

		网络弹窗.启动(this);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (全局上下文 == this) {
			全局上下文 = null;
		}
	}
	
	}
