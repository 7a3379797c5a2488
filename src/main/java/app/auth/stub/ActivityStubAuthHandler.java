/*
 * Stub AppStoreLauncher built with two null arguments: play returns true and the callback request,
 * install and uninstall hooks do nothing.
 */
package app.auth.stub;

import android.app.Activity;
import android.content.Context;

import l.a.a.a.store.AppStoreLauncher;
import l.a.a.a.store.StoreListener;

public class ActivityStubAuthHandler extends AppStoreLauncher {

    public ActivityStubAuthHandler() {
        super(null, null);
    }

    @Override
    public boolean play() {
        return true;
    }

    @Override
    public void requestCallback(Activity activity, StoreListener.StoreToken storeToken) {
    }

    @Override
    public void onInstall(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
    }

    @Override
    public void onUninstall(Context context) {
        Activity activity = (Activity) context;
    }
}
