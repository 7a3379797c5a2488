/*
 * Wraps a real FragmentManager and forwards most calls to it unchanged. Back-stack pops, dialog
 * handling and transaction commits instead go through a check of the activity's resumed flag. When
 * the activity is resumed the operation runs on the wrapped manager at once. When it is not, the
 * operation is packed into a FragmentHandler task and sent to the main-thread handler. When the
 * weakly held activity has already been collected, nothing happens. Transactions begun here are
 * wrapped in SafeFragmentTransaction, which reads this object's activityRef and handler to make
 * the same choice on commit.
 */
package app.activity.compat;

import android.os.Bundle;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.List;

import org.pelrirel.android.v6.activity.base.BaseActivity;

public class SafeFragmentManager extends FragmentManager {
    /**
     * The wrapped manager; executePendingTransactions checks it for null, while most other methods
     * dereference it without a check.
     */
    public FragmentManager delegate;
    /**
     * Weak so this manager does not keep the activity alive; SafeFragmentTransaction.commit reads
     * it as well.
     */
    public WeakReference<BaseActivity> activityRef;
    /**
     * One handler per manager, shared with every transaction it begins, for posting deferred work.
     */
    public FragmentHandler handler = new FragmentHandler();

    public SafeFragmentManager(FragmentManager manager, BaseActivity activity) {
        this.delegate = manager;
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void addOnBackStackChangedListener(@NonNull FragmentManager.OnBackStackChangedListener
                                                      onBackStackChangedListener) {
        delegate.addOnBackStackChangedListener(onBackStackChangedListener);
    }

    @Override
    public void dump(String s, FileDescriptor fileDescriptor, PrintWriter pw, String[] args) {
        delegate.dump(s, fileDescriptor, pw, args);
    }

    @Override
    public boolean executePendingTransactions() {
        // A null delegate and an IllegalStateException from the wrapped manager both yield false,
        // so callers see nothing executed instead of a crash.
        if (delegate == null)
            return false;
        try {
            return delegate.executePendingTransactions();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public Fragment findFragmentById(int id) {
        return delegate.findFragmentById(id);
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        return delegate.findFragmentByTag(tag);
    }

    @Override
    public BackStackEntry getBackStackEntryAt(int i) {
        return delegate.getBackStackEntryAt(i);
    }

    @Override
    public int getBackStackEntryCount() {
        return delegate.getBackStackEntryCount();
    }

    @Override
    @Nullable
    public Fragment getFragment(@NonNull Bundle bundle, @NonNull String key) {
        return delegate.getFragment(bundle, key);
    }

    @Override
    public List<Fragment> getFragments() {
        return delegate.getFragments();
    }

    @Override
    public boolean isDestroyed() {
        return delegate.isDestroyed();
    }

    @Override
    public void popBackStack() {
        delegate.popBackStack();
    }

    @Override
    public boolean popBackStackImmediate() {
        // Routes through popBackStackSafely with no name and flag 0, which pops the top entry when
        // the activity is resumed; no callback is attached.
        popBackStackSafely(null, 0, null);
        return true;
    }

    @Override
    public void putFragment(@NonNull Bundle bundle, @NonNull String key, @NonNull Fragment fragment) {
        delegate.putFragment(bundle, key, fragment);
    }

    @Override
    public void removeOnBackStackChangedListener(@NonNull FragmentManager.OnBackStackChangedListener
                                                         onBackStackChangedListener) {
        delegate.removeOnBackStackChangedListener(onBackStackChangedListener);
    }

    @Override
    public Fragment.SavedState saveFragmentInstanceState(@NonNull Fragment fragment) {
        return delegate.saveFragmentInstanceState(fragment);
    }

    @Override
    public void popBackStack(@Nullable String name, int flags) {
        delegate.popBackStack(name, flags);
    }

    @Override
    public boolean popBackStackImmediate(@Nullable String name, int flags) {
        popBackStackSafely(name, flags, null);
        return true;
    }

    @Override
    public void popBackStack(final int id, final int flags) {
        delegate.popBackStack(id, flags);
    }

    @Override
    public boolean popBackStackImmediate(final int id, final int flags) {
        return delegate.popBackStackImmediate(id, flags);
    }

    @Override
    public boolean isStateSaved() {
        return false;
    }

    @Override
    public void registerFragmentLifecycleCallbacks(@NonNull FragmentLifecycleCallbacks cb,
                                                   boolean recursive) {

    }

    @Override
    public void unregisterFragmentLifecycleCallbacks(@NonNull FragmentLifecycleCallbacks cb) {

    }

    @Override
    public FragmentTransaction beginTransaction() {
        // The real transaction is created now but committed only through the wrapper, so its
        // commit can choose to run or defer. The callback starts null; callers that want a result
        // set it on the returned SafeFragmentTransaction.
        FragmentTransaction delegateTransaction = delegate.beginTransaction();
        SafeFragmentTransaction transaction = new SafeFragmentTransaction(delegateTransaction, this);
        transaction.callback = null;
        return transaction;
    }

    /**
     * Pops by name and flags immediately when the activity is resumed. Otherwise it posts message
     * code 3 with a PopBackStackTask whose fragmentManager is this wrapper and whose backStackId
     * holds the flags. A collected activity makes the call a no-op, and the callback is handed
     * only to the deferred task, not called on the immediate path.
     */
    public void popBackStackSafely(String backStackName, int flag, BaseActivity.FragmentCallback callback){
        BaseActivity activity = activityRef != null ? activityRef.get() : null;
        if (activity != null) {
            if (activity.resumed) {
                delegate.popBackStackImmediate(backStackName, flag);
            } else {
                FragmentHandler.ActivityTask task = new FragmentHandler.PopBackStackTask(activity, this, backStackName, flag);
                task.callback = callback;
                Message message = handler.obtainMessage(3, task);
                handler.sendMessage(message);
            }
        }
    }


    /**
     * A null fragment or a collected activity makes this a no-op. When resumed, the fragment's
     * dismiss is called and the callback, if any, receives -1. Otherwise the dialog and callback
     * go into a ShowDialogTask posted with message code 2.
     */
    public void showDialogSafely(DialogFragment fragment, BaseActivity.FragmentCallback callback) {
        if (fragment == null)
            return;
        BaseActivity activity = activityRef != null ? activityRef.get() : null;
        if (activity != null) {
            if (activity.resumed) {
                fragment.dismiss();
                if (callback != null)
                    callback.onResult(-1);
            } else {
                FragmentHandler.ActivityTask task =
                        new FragmentHandler.ShowDialogTask(activity, fragment);
                task.callback = callback;
                Message message = handler.obtainMessage(2, task);
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public Fragment getPrimaryNavigationFragment() {
        return null;
    }

}
