/*
 * Tracks the device network type across broadcasts and tells the SplashActivity held in screen
 * only when the type has changed.
 */
package org.pelrirel.android.v6.downloadutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.animation.flash.AppUtils;
import app.download.DownloadTag;
import app.download.ObbDownloadTask;

import org.pelrirel.android.v6.activity.SplashActivity;

public class NetworkChangeReceiver extends BroadcastReceiver {

	/**
	 * These fields are static, so they persist across receiver instances; screen must be set
	 * before a broadcast arrives.
	 */
	public static int networkType;
	public static boolean networkChecked;
	public static DownloadTag screen;

	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			if (!networkChecked) {
				networkType = AppUtils.getNetworkType(context);
			}
			// The shared download task is dropped on every broadcast, even when no callback
			// follows.
			ObbDownloadTask.instance = null;

			int reconnectNetworkType = AppUtils.getNetworkType(context);
			if (networkType == reconnectNetworkType
					&& networkChecked)
				return;
			networkType = reconnectNetworkType;
			networkChecked = true;

			((SplashActivity) screen).onNetworkChanged(reconnectNetworkType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
