package app.activity.lifecycle;

import android.app.Activity;
import android.content.Intent;

/**
 * Callbacks fanned out by LifecycleDispatcher. The dispatcher only calls resumed, paused, stopped,
 * destroyed and fragment-host-ready.
 */
public interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveState(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onActivityRestarted(Activity activity);

    void onActivityConfigurationChanged(Activity activity);

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onFragmentHostReady(FragmentHost fragmentHost);

    int getPriority();

    /**
     * Ad provider side: how long the claim screen's progress fill runs before the video, and
     * showing the video for providers that need no mediator activity.
     */
    long getVideoDuration();

    void showVideo(Activity activity);
}
