/*
 * Holds the message payloads that SafeFragmentManager and SafeFragmentTransaction post when the
 * activity is not resumed. Each task keeps the activity through a weak reference and an optional
 * result callback. It also carries the transaction, dialog or pop arguments to act on later. The
 * handler is bound to the main looper, so work sent to it runs on the UI thread whichever thread
 * posted it. notifyCallback is the shared way to hand a task's result to its callback.
 */
package app.activity.compat;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.activity.base.BaseActivity;

import app.ui.fragment.FragmentMessageHandler;

// Main-thread handler for fragment operations queued while the activity cannot run them directly.
public class FragmentHandler extends FragmentMessageHandler {

    public FragmentHandler() {
        // Binding to the main looper instead of the current thread's looper lets the handler be
        // constructed on any thread.
        super(Looper.getMainLooper());
    }

    /**
     * Does nothing when the task was queued without a callback, so callers need not check for
     * null.
     */
    public final void notifyCallback(ActivityTask task, int result) {
        BaseActivity.FragmentCallback callback = task.callback;
        if (callback != null)
            callback.onResult(result);
    }

    public static abstract class ActivityTask {
        /**
         * Weak so a queued task does not keep a finished activity alive; getActivity then returns
         * null.
         */
        public WeakReference<BaseActivity> activityRef;

        public ActivityTask(BaseActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        public BaseActivity getActivity() {
            return activityRef != null ? activityRef.get() : null;
        }

        public BaseActivity.FragmentCallback callback;
    }


    public static class CommitTask extends ActivityTask {
        public FragmentTransaction transaction;

        public CommitTask(BaseActivity activity, FragmentTransaction fragmentTransaction) {
            super(activity);
            this.transaction = fragmentTransaction;
        }
    }

    public static class ShowDialogTask extends ActivityTask {
        public DialogFragment dialog;

        public ShowDialogTask(BaseActivity activity, DialogFragment dialogFragment) {
            super(activity);
            this.dialog = dialogFragment;
        }
    }


    public static class PopBackStackTask extends  ActivityTask {

        public FragmentManager fragmentManager;
        public String tag;
        public int backStackId;

        public PopBackStackTask(BaseActivity activity, FragmentManager fragmentManager, String tag, int backStackId) {
            super(activity);
            this.fragmentManager = fragmentManager;
            this.tag = tag;
            this.backStackId = backStackId;
        }
    }
}
