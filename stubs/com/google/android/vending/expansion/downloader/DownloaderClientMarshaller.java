// Stand-in for the APK expansion downloader library (not served by Maven Central): builds the
// client-side stub that connects a download client to the (in-process) downloader service and
// hands it the service's messages.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class DownloaderClientMarshaller {
    public static final int MSG_ONDOWNLOADSTATE_CHANGED = 10;
    public static final int MSG_ONDOWNLOADPROGRESS = 11;
    public static final int MSG_ONSERVICECONNECTED = 12;
    public static final String PARAM_NEW_STATE = "newState";
    public static final String PARAM_PROGRESS = "progress";

    public static IStub CreateStub(IDownloaderClient itf, Class<?> downloaderService) {
        return new Stub(itf, downloaderService);
    }

    private static class Stub implements IStub {
        private final IDownloaderClient mItf;
        private final Class<?> mDownloaderServiceClass;
        private boolean mConnected;
        private final Messenger mMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (!mConnected) {
                    return;
                }
                switch (msg.what) {
                    case MSG_ONDOWNLOADSTATE_CHANGED:
                        mItf.onDownloadStateChanged(msg.getData().getInt(PARAM_NEW_STATE));
                        break;
                    case MSG_ONDOWNLOADPROGRESS:
                        Bundle bundle = msg.getData();
                        bundle.setClassLoader(DownloadProgressInfo.class.getClassLoader());
                        mItf.onDownloadProgress((DownloadProgressInfo) bundle.getParcelable(PARAM_PROGRESS));
                        break;
                    case MSG_ONSERVICECONNECTED:
                        mItf.onServiceConnected((Messenger) msg.obj);
                        break;
                }
            }
        });

        Stub(IDownloaderClient itf, Class<?> downloaderService) {
            mItf = itf;
            mDownloaderServiceClass = downloaderService;
        }

        @Override
        public Messenger getMessenger() {
            return mMessenger;
        }

        /**
         * The Context is ignored: the library's connect binds the service class through
         * bindService on it and reports the service's messenger once bound, while this stub binds
         * nothing.
         */
        @Override
        public void connect(Context c) {
            // The downloader service runs in this process: its messenger is handed over directly.
            mConnected = true;
            Message msg = Message.obtain(null, MSG_ONSERVICECONNECTED);
            msg.obj = DownloaderService.getServiceMessenger(mDownloaderServiceClass);
            try {
                mMessenger.send(msg);
            } catch (android.os.RemoteException e) {
                e.printStackTrace();
            }
        }

        /**
         * The Context is ignored here too, whereas the library unbinds from the service with it.
         */
        @Override
        public void disconnect(Context c) {
            mConnected = false;
        }
    }
}
