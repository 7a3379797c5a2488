/*
 * Auth provider that accepts every call without performing work: login reads the login type from
 * args and the view's activity but never calls the listener back, and logout reports success at
 * once with a null response.
 */
package app.auth.noop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

import app.auth.provider.AbstractAuthProvider;
import app.ui.controller.ViewController;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.authentication.data.FriendList;

public class NoOpAuthProvider extends AbstractAuthProvider {



    @Override
    public void initialize(AbstractView<? extends Serializable, ? extends ViewController> parentView, Bundle args) {

    }

    @Override
    public void login(final AbstractView<? extends Serializable, ? extends ViewController> parentView, final Bundle args, final UserAuthListener listener) {
        // args must be non-null because getInt is called on it directly; a missing key yields 0.
        int odnkLoginTYpe = args.getInt("param_odnk_login_type");
        Activity activity = parentView.getActivity();

    }

    @Override
    public void requestUserInfo(long providerId, AuthListener<AuthResponse> listener) {

    }

    @Override
    public void logout(AbstractView<? extends Serializable,? extends ViewController> parentView,Bundle args, AuthListener<AuthResponse> listener) {
        if (listener != null) {
            // Success is reported synchronously so code waiting on logout continues; a null
            // listener is skipped.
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
