package app.activity.lifecycle;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the video ad provider that LifecycleDispatcher holds under its default mode
 * (the ad SDK adapters are not part of this build). It hears every lifecycle event and does
 * nothing with it, shows no video and handles no activity result, so no ad reward is ever given.
 */
public class NoAdProvider implements ActivityLifecycleListener {

    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveState(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityRestarted(Activity activity) {
    }

    @Override
    public void onActivityConfigurationChanged(Activity activity) {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onFragmentHostReady(FragmentHost fragmentHost) {
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public long getVideoDuration() {
        return 0L;
    }

    @Override
    public void showVideo(Activity activity) {
    }
}
