/*
 * A broadcast receiver that lets the splash activity continue. On any broadcast it calls proceed,
 * but only once the activity reports it is ready, so broadcasts that arrive earlier are ignored.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.pelrirel.android.v6.activity.SplashActivity;

public class SplashReceiver extends BroadcastReceiver {

    public final SplashActivity activity;

    public SplashReceiver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive( Context context,  Intent intent) {
        if (activity.isReady()) {
            activity.proceed();
        }
    }
}
