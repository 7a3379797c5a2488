/*
 * Runs when the remote side of a binder dies: it asks the custom tabs service, reached through the
 * stored callback's outer-instance field, to clean up the session for the stored token, so the
 * service drops sessions whose client process is gone.
 */
package androidx.browser.session;

import android.os.IBinder;

import androidx.browser.customtabs.CustomTabsService$1;
import androidx.browser.customtabs.CustomTabsSessionToken;

public final class SessionDeathRecipient implements IBinder.DeathRecipient {
    public final CustomTabsService$1 serviceCallback;
    public final CustomTabsSessionToken sessionToken;

    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        CustomTabsService$1 callback = this.serviceCallback;
        callback.this$0.cleanUpSession(this.sessionToken);
    }

    public SessionDeathRecipient(CustomTabsService$1 serviceCallback, CustomTabsSessionToken customTabsSessionToken) {
        this.serviceCallback = serviceCallback;
        this.sessionToken = customTabsSessionToken;
    }
}
