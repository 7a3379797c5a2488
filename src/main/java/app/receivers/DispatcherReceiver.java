/*
 * A broadcast receiver tied to one dispatcher activity. When a broadcast arrives and the activity
 * reports a network connection, it shows the current view's reconnect dialog and unregisters the
 * activity's connectivity receiver, so the dialog appears once per registration.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.pelrirel.android.v6.activity.DispatcherActivity;

public class DispatcherReceiver extends BroadcastReceiver {

    public final DispatcherActivity activity;

    public DispatcherReceiver( DispatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive( Context context,  Intent intent) {
        // Check connectivity
        if (activity.isNetworkConnected()) {
            // show reconnect dialog
            activity.currentView.showReconnectDialog();

            // unregister receiver
            if (activity.connectivityReceiver != null) {
                // Unregistering a receiver that is not registered throws, so the exception is
                // swallowed and the field is cleared in either case.
                try {
                    activity.unregisterReceiver(activity.connectivityReceiver);
                } catch (Exception ignored) {
                }
                activity.connectivityReceiver = null;
            }
        }
    }

}
