package com.Google.Inc.yctc;

import android.app.Activity;
import android.app.AlertDialog;

import com.evvenix.support.component.util.NetworkUtils;

/**
 * The network popup: tells the user when the device has no network connection.
 */
public class 网络弹窗 {

	/**
	 * Shows the popup over the activity when there is no connected network; otherwise nothing.
	 */
	public static void 启动(Activity activity) {
		if (!NetworkUtils.isConnect(activity)) {
			new AlertDialog.Builder(activity)
					.setTitle("网络提示")
					.setMessage("当前没有网络连接，请检查网络设置")
					.setPositiveButton("知道了", null)
					.show();
		}
	}
}
