/*
 * Auth provider whose only behaviours are in initialize, which reads the parent view's activity
 * and wraps it in a weak reference, and logout, which reports success straight away; login, user
 * info, friends and the lifecycle hooks do nothing.
 */
package app.auth.weak;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import app.auth.provider.AbstractAuthProvider;
import app.ui.controller.ViewController;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.authentication.data.FriendList;

public class WeakActivityAuthProvider extends AbstractAuthProvider {

    public WeakActivityAuthProvider() {
    }

    @Override
    public void initialize(AbstractView<? extends Serializable, ? extends ViewController> parentView, Bundle args) {
        // parentView must be non-null, since getActivity is called on it directly.
        Activity activity = parentView.getActivity();
        new WeakReference<>(activity);
    }

    @Override
    public void login(AbstractView<? extends Serializable, ? extends ViewController> parentView, Bundle args, UserAuthListener listener) {

    }

    @Override
    public void requestUserInfo(long providerId, AuthListener<AuthResponse> listener) {

    }

    @Override
    public void logout(AbstractView<? extends Serializable,? extends ViewController> parentView,Bundle args, AuthListener<AuthResponse> listener) {
        if (listener != null) {
            // Completes synchronously with a null response so callers waiting on logout move on; a
            // null listener is skipped.
            listener.onSuccess(null);
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void release() {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void loadFriends(int pageNum, int numberOfFriends, AuthListener<FriendList> listener) {

    }

}
