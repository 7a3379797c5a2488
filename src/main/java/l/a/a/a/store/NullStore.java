/*
 * Launcher with no links and only no-op hooks; AppStoreLauncher.play returns true only for
 * instances of this class, so it is the one store that reports true.
 */
package l.a.a.a.store;

import android.app.Activity;
import android.content.Context;

import org.pelrirel.android.v6.authentication.data.UserData;

public class NullStore extends AppStoreLauncher {
    public NullStore() {
        super(null, null);
    }

    @Override
    public UserData onFrame() {
        return null;
    }

    @Override
    public void requestCallback(Activity activity, StoreToken callbackToken) {
        // NOOP
    }

    @Override
    public void onInstall(Context obj) {
        // NOOP
    }

    @Override
    public void onUninstall(Context obj) {
        // NOOP
    }
}
