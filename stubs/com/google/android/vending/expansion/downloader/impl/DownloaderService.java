// Stand-in for the APK expansion downloader library's DownloaderService (not served by Maven
// Central). The real service asks Google Play's licensing service for the expansion file URLs and
// downloads them. No licensing service is reachable here, so the licence check always refuses:
// every client is told STATE_FAILED_UNLICENSED and nothing is downloaded (the app then takes its
// own download route).
package com.google.android.vending.expansion.downloader.impl;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;

public abstract class DownloaderService extends Service {
    public static final int NO_DOWNLOAD_REQUIRED = 0;
    public static final int LVL_CHECK_REQUIRED = 1;
    public static final int DOWNLOAD_REQUIRED = 2;
    public static final String EXTRA_PENDING_INTENT = "EPI";

    /** True while a downloader service instance is started. */
    public static boolean serviceRunning;

    private static int sState = IDownloaderClient.STATE_IDLE;
    private static int sFlags;
    private static Messenger sClient;
    private static Messenger sServiceMessenger;

    public abstract String getPublicKey();

    public abstract byte[] getSALT();

    public abstract String getAlarmReceiverClassName();

    /**
     * Starts the downloader service when the expansion files still have to be fetched. Without a
     * record of downloaded files the licence check must run first, so LVL_CHECK_REQUIRED is returned.
     */
    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient,
            Class<?> serviceClass) throws PackageManager.NameNotFoundException {
        context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        Intent fileIntent = new Intent(context, serviceClass);
        fileIntent.putExtra(EXTRA_PENDING_INTENT, notificationClient);
        context.startService(fileIntent);
        return LVL_CHECK_REQUIRED;
    }

    /** The messenger of the downloader service, which runs in this process. */
    public static synchronized Messenger getServiceMessenger(Class<?> serviceClass) {
        if (sServiceMessenger == null) {
            sServiceMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    Bundle data = msg.getData();
                    switch (msg.what) {
                        case DownloaderServiceMarshaller.MSG_REQUEST_CLIENT_UPDATE:
                            sClient = (Messenger) data.getParcelable(DownloaderServiceMarshaller.PARAM_MESSENGER);
                            checkLicence();
                            break;
                        case DownloaderServiceMarshaller.MSG_SET_DOWNLOAD_FLAGS:
                            sFlags = data.getInt(DownloaderServiceMarshaller.PARAMS_FLAGS);
                            break;
                        case DownloaderServiceMarshaller.MSG_REQUEST_CONTINUE_DOWNLOAD:
                            checkLicence();
                            break;
                        case DownloaderServiceMarshaller.MSG_REQUEST_PAUSE_DOWNLOAD:
                            break;
                        case DownloaderServiceMarshaller.MSG_REQUEST_DOWNLOAD_STATE:
                            reportState();
                            break;
                    }
                }
            });
        }
        return sServiceMessenger;
    }

    /** No licensing service answers here: the check refuses and no file list is obtained. */
    private static void checkLicence() {
        sState = IDownloaderClient.STATE_FAILED_UNLICENSED;
        reportState();
    }

    private static void reportState() {
        if (sClient == null) {
            return;
        }
        Message m = Message.obtain(null, DownloaderClientMarshaller.MSG_ONDOWNLOADSTATE_CHANGED);
        Bundle b = new Bundle();
        b.putInt(DownloaderClientMarshaller.PARAM_NEW_STATE, sState);
        m.setData(b);
        try {
            sClient.send(m);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return getServiceMessenger(getClass()).getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        serviceRunning = true;
        getServiceMessenger(getClass());
        checkLicence();
        serviceRunning = false;
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
