/*
 * A button listener that opens the app store for any button pressed in its dialog. It fetches the
 * payment handler from one fixed store configuration and opens the store through it.
 */
package app.receivers;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import l.a.a.a.store.AppStoreLauncher;
import l.a.a.a.store.StoreListener;

import org.pelrirel.android.v6.activity.SplashActivity;
import org.pelrirel.android.v6.config.ReleaseConfigurations;

public class SplashStoreListener implements ButtonDialog.ButtonListener {

    public final SplashActivity activity;

    public SplashStoreListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle extras, int which) {
        // The extras and which arguments are ignored. The handler must implement AppStoreLauncher
        // for the cast below to succeed.
        StoreListener storeListener = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentHandler();
        ((AppStoreLauncher) storeListener).openStore(activity);
    }
}
