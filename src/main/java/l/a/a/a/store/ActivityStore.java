/*
 * Launcher with no store links, so openStore only shows the error toast; both hooks require an
 * Activity, since they cast the context to one.
 */
package l.a.a.a.store;

import android.app.Activity;
import android.content.Context;

public class ActivityStore extends AppStoreLauncher {

    public ActivityStore() {
        super(null, null);
    }

    @Override
    public void onInstall(Context obj) {
        Activity activity = (Activity) obj;
    }

    @Override
    public void onUninstall(Context obj) {
        Activity activity = (Activity) obj;
    }
}
