/*
 * Contract each auth provider meets: set up against a view, log in and out, fetch user info and
 * friends, forward activity results, and reset or release state, with results delivered through
 * AuthListener callbacks.
 */
package app.auth.provider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.authentication.data.FriendList;
import org.pelrirel.android.v6.authentication.data.UserData;

public interface AuthProvider {

    /**
     * Carries no data; listeners typed on it only signal completion.
     */
    final class AuthResponse {
    }

    interface AuthListener<Data> {
        void onSuccess(Data data);

        void onError(String errorMessage);
    }

    interface UserAuthListener extends AuthListener<UserData> {
        /**
         * Added for login, where the user may back out without an error.
         */
        void onCancel();
    }

    void initialize(AbstractView<? extends Serializable,? extends ViewController> parentView, Bundle args);

    void login(AbstractView<? extends Serializable,? extends ViewController> parentView, Bundle args, UserAuthListener listener);

    void requestUserInfo(long providerId,AuthListener<AuthResponse> listener);

    void logout(AbstractView<? extends Serializable,? extends ViewController> parentView,Bundle args, AuthListener<AuthResponse> listener);

    void release();

    void reset();

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void loadFriends(int offset, int count, AuthListener<FriendList> listener);
}
