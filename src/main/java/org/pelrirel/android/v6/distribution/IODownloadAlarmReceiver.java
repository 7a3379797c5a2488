/*
 * Restarts the expansion-file download when its alarm fires, and logs rather than throws if the
 * package cannot be found.
 */
package org.pelrirel.android.v6.distribution;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import app.ui.helpers.AppUtils;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * Hands the PendingIntent from the "EPI" extra, together with IODownloadService, to
 * DownloaderService.startDownloadServiceIfRequired.
 */
public class IODownloadAlarmReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		try {
			boolean serviceFlag = DownloaderService.serviceRunning;
			// The "EPI" extra is cast to PendingIntent. A different Parcelable in it would throw
			// ClassCastException, which the catch below does not handle.
			DownloaderService.startDownloadServiceIfRequired(context, 
					(PendingIntent)intent.getParcelableExtra("EPI"), IODownloadService.class);
		}
		catch (PackageManager.NameNotFoundException e) {
			Log.e(AppUtils.getObjectClassName(this), "Could not start download service", e);
		}
	}
}
