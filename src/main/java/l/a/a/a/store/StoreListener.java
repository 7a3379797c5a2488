/*
 * Contract that AppStoreLauncher implements; install and uninstall take the Context subtype I, and
 * requestCallback takes an empty StoreToken marker.
 */
package l.a.a.a.store;

import android.app.Activity;
import android.content.Context;

import org.pelrirel.android.v6.authentication.data.UserData;

public interface StoreListener<I extends Context> {
    boolean play();
    void onInstall(I input);
    void requestCallback(Activity activity, StoreToken callbackToken);
    UserData onFrame();
    void onUninstall(I input);

    interface StoreToken {

    }
}
