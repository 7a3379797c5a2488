/*
 * An auth provider that takes no action for initialization, login, user info, friends, reset,
 * release or activity results; its only behaviour is that logout reports success straight away, so
 * callers waiting on logout still complete.
 */
package app.auth.empty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

import app.auth.provider.AbstractAuthProvider;
import app.ui.controller.ViewController;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.authentication.data.FriendList;

public class EmptyAuthProvider extends AbstractAuthProvider {

    public EmptyAuthProvider() {
    }

    @Override
    public void initialize(AbstractView<? extends Serializable,? extends ViewController> parentView, Bundle args) {

    }

    @Override
    public void login(AbstractView<? extends Serializable,? extends ViewController> parentView, Bundle args, UserAuthListener listener) {

    }

    @Override
    public void requestUserInfo(long providerId,AuthListener<AuthResponse> listener) {

    }

    @Override
    public void logout(AbstractView<? extends Serializable,? extends ViewController> parentView,Bundle args, AuthListener<AuthResponse> listener) {
        // Calls back synchronously on the caller's thread with a null AuthResponse, as there is no
        // session to end; a null listener is skipped.
        if (listener != null) {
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
    public void loadFriends(int pageNum,int numberOfFriends,AuthListener<FriendList> listener) {
    }
}
