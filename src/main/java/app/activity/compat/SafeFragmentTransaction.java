/*
 * Wraps a real FragmentTransaction so that commit can be postponed while the activity is not
 * resumed. Builder methods forward to the wrapped transaction and return the wrapper, which keeps
 * chained calls on it so the final commit goes through its own logic. commit finds the activity
 * through the owning SafeFragmentManager's weak reference. When resumed, it commits at once and
 * reports the result to the callback. Otherwise it hands the wrapped transaction and callback to
 * the manager's handler as a CommitTask. The other commit variants skip that check and go straight
 * to the wrapped transaction.
 */
package app.activity.compat;

import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.activity.base.BaseActivity;

public class SafeFragmentTransaction extends FragmentTransaction {

    /**
     * Receives the real commit result right away in commit, or is handed to the deferred
     * CommitTask; SafeFragmentManager.beginTransaction leaves it null.
     */
    public BaseActivity.FragmentCallback callback;

    /**
     * Supplies both the activity reference and the handler used by commit; when it is null, commit
     * does nothing.
     */
    public SafeFragmentManager manager;
    public FragmentTransaction delegate;

    public SafeFragmentTransaction(FragmentTransaction delegate, SafeFragmentManager manager) {
        this.delegate = delegate;
        this.manager = manager;
    }

    @Override
    public FragmentTransaction add(@NonNull Fragment fragment, @Nullable String tag) {
        delegate.add(fragment, tag);
        // Returning this rather than the delegate's result keeps a chain such as
        // add(...).addToBackStack(...).commit() on the wrapper, so its commit is not bypassed.
        return this;
    }

    @Override
    public FragmentTransaction addSharedElement(View sharedElement, String sharedElementName) {
        delegate.addSharedElement(sharedElement, sharedElementName);
        return this;
    }

    @Override
    public FragmentTransaction addToBackStack(@Nullable String name) {
        delegate.addToBackStack(name);
        return this;
    }

    @Override
    public FragmentTransaction attach(Fragment fragment) {
        delegate.attach(fragment);
        return this;
    }

    @Override
    public int commit() {
        // Transaction and callback are copied into locals before the decision, so the deferred
        // task keeps the current objects even if the fields are reassigned afterwards.
        if (manager != null) {
            FragmentTransaction transaction = delegate;
            BaseActivity.FragmentCallback commitCallback = callback;
            WeakReference<BaseActivity> activityRef = manager.activityRef;
            BaseActivity activity = activityRef != null ? activityRef.get() : null;
            // A collected activity drops the transaction without committing it and without calling
            // the callback.
            if (activity != null) {
                if (activity.resumed) {
                    // Here the callback gets the wrapped commit's return value: the back stack
                    // entry id, or a negative number when the transaction was not added to the
                    // back stack.
                    int result = transaction.commit();
                    if (commitCallback != null)
                        commitCallback.onResult(result);
                } else {
                    // Defer the commit to the main-thread handler
                    FragmentHandler.ActivityTask task = new FragmentHandler.CommitTask(activity, transaction);
                    task.callback = commitCallback;
                    // Message code 1 marks a commit; SafeFragmentManager uses codes 2 and 3 on the
                    // same handler for dialogs and pops.
                    Message message = manager.handler.obtainMessage(1, task);
                    manager.handler.sendMessage(message);
                }
            }
        }
        return -1;
    }

    @Override
    public int commitAllowingStateLoss() {
        // Goes straight to the delegate, with no resumed check and no callback.
        return delegate.commitAllowingStateLoss();
    }

    @Override
    public void commitNow() {
        // Runs synchronously on the delegate, bypassing the deferral and the callback that commit
        // uses.
        delegate.commitNow();
    }

    @Override
    public void commitNowAllowingStateLoss() {
        delegate.commitNowAllowingStateLoss();
    }

    @Override
    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        return null;
    }

    @Override
    public FragmentTransaction detach(Fragment fragment) {
        delegate.detach(fragment);
        return this;
    }

    @Override
    public FragmentTransaction disallowAddToBackStack() {
        delegate.disallowAddToBackStack();
        return this;
    }

    @Override
    public FragmentTransaction hide(Fragment fragment) {
        delegate.hide(fragment);
        return this;
    }

    @Override
    public boolean isAddToBackStackAllowed() {
        return delegate.isAddToBackStackAllowed();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public FragmentTransaction remove(Fragment fragment) {
        delegate.remove(fragment);
        return this;
    }

    @Override
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        delegate.replace(containerViewId, fragment);
        return this;
    }

    @Override
    public FragmentTransaction setBreadCrumbShortTitle(int titleRes) {
        delegate.setBreadCrumbShortTitle(titleRes);
        return this;
    }

    @Override
    public FragmentTransaction setBreadCrumbTitle(int titleRes) {
        delegate.setBreadCrumbTitle(titleRes);
        return this;
    }

    @Override
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        delegate.setCustomAnimations(enter, exit);
        return this;
    }

    @Override
    public FragmentTransaction setTransition(int transit) {
        delegate.setTransition(transit);
        return this;
    }

    @Override
    public FragmentTransaction setTransitionStyle(int styleRes) {
        delegate.setTransitionStyle(styleRes);
        return this;
    }

    @Override
    public FragmentTransaction show(Fragment fragment) {
        delegate.show(fragment);
        return this;
    }

    @Override
    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        delegate.add(containerViewId, fragment);
        return this;
    }

    @Override
    public FragmentTransaction replace(int containerViewId, Fragment fragment, String fragmentTag) {
        delegate.replace(containerViewId, fragment, fragmentTag);
        return this;
    }

    @Override
    public FragmentTransaction runOnCommit(Runnable runnable) {
        return null;
    }

    @Override
    public FragmentTransaction setBreadCrumbShortTitle(CharSequence charSequence) {
        delegate.setBreadCrumbShortTitle(charSequence);
        return this;
    }

    @Override
    public FragmentTransaction setBreadCrumbTitle(CharSequence charSequence) {
        delegate.setBreadCrumbTitle(charSequence);
        return this;
    }

    @Override
    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        delegate.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    @Override
    public FragmentTransaction add(int containerViewId, Fragment fragment, String fragmentTag) {
        delegate.add(containerViewId, fragment, fragmentTag);
        return this;
    }

    @Override
    public FragmentTransaction setAllowOptimization(boolean allowOptimization) {
        return null;
    }

    @Override
    public FragmentTransaction setPrimaryNavigationFragment(Fragment fragment) {
        return null;
    }
}
