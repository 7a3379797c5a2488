/*
 * Acts as a thread's last-chance exception handler. It records the crash's class name, stack trace
 * and cause trace in the default shared preferences, then stops and unbinds the activity's sound
 * service. If the activity still has window focus it relaunches the login screen flagged as
 * following a crash, and it then kills the process. The logging runs inside its own try, so a
 * failure there still lets the cleanup and exit run.
 */
package app.receivers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import java.lang.ref.WeakReference;

import sound.MusicControl;
import app.tutorial.ui.TutorialUtils;
import app.login.ui.LoginFragment;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.LoginActivity;
import org.pelrirel.android.v6.activity.SoundFxActivity;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Held weakly so the handler does not keep the activity in memory; get() returns null once the
     * activity has been collected.
     */
    public WeakReference<SoundFxActivity> activityRef;

    public CrashHandler( SoundFxActivity activity) {
        activityRef = new WeakReference<>(activity);
        Log.d("TESTA", "handler enabled");
    }


    @Override
    public void uncaughtException( Thread thread,  Throwable throwable) {
        try {
            if (throwable != null) {
                String throwableClazzLog = throwable.getClass().getName();
                String stackTraceLog = TutorialUtils.stackTraceToString(throwable);
                // Stays null when the throwable has no cause, and that null is stored as the cause
                // entry.
                String causeLog = null;
                if (throwable.getCause() != null) {
                    causeLog = TutorialUtils.stackTraceToString(throwable.getCause());
                }
                if (PelriRelV6App.instance != null) {
                    SharedPreferences.Editor tutorialFailedCheckedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance).edit();
                    tutorialFailedCheckedPreferencesEditor.putString("key_throwable_clazz_log", throwableClazzLog);
                    tutorialFailedCheckedPreferencesEditor.putString("key_stackTrace_log", stackTraceLog);
                    tutorialFailedCheckedPreferencesEditor.putString("key_cause_log", causeLog);
                    // commit() writes synchronously, unlike apply(), so the values reach storage
                    // before the process is killed below.
                    tutorialFailedCheckedPreferencesEditor.commit();

                    TutorialUtils.firstRun = false;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both are needed: the application instance supplies the intent's context, and the
        // activity supplies the sound service and startActivity.
        if (PelriRelV6App.instance != null && activityRef != null) {
            SoundFxActivity origin = activityRef.get();
            if (origin != null) {
                MusicControl soundService = origin.soundService;
                if (soundService != null) {
                    soundService.stop();
                    origin.unbindSoundService();
                }
                // The login screen is relaunched only when the crashing activity holds window
                // focus; otherwise the process simply exits.
                if (origin.hasWindowFocus()) {
                    Intent startLoginAfterBug = new Intent(PelriRelV6App.instance, LoginActivity.class);
                    startLoginAfterBug.putExtra("view_class", LoginFragment.class.getCanonicalName());
                    startLoginAfterBug.putExtra("extra_app_crash",true);
                    Bundle data = new Bundle();
                    data.putBoolean("refresh_view", true);
                    startLoginAfterBug.putExtras(data);
                    // CLEAR_TOP removes the activities above an existing login activity in the
                    // task instead of stacking a new one on top.
                    startLoginAfterBug.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    origin.startActivity(startLoginAfterBug);
                }
            }
        }

        // Kills the process by its own pid; System.exit(2) then ends the VM with status 2 if
        // execution continues.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(2);
    }
}
