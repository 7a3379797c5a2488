/*
 * Signs a user in through the Facebook SDK and turns the profile from a Graph "me" request into a
 * UserData. initialize must run first, since it creates the CallbackManager that onActivityResult
 * hands the login activity's result to; the LoginManager then calls this object's onSuccess,
 * onCancel or onError. login keeps the UserAuthListener in a shared field, which the profile
 * callback and onError clear after reporting, while loginState lets onError ignore failures once
 * logout has run.
 */
package app.auth.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.io.Serializable;
import java.util.Arrays;

import app.auth.provider.AbstractAuthProvider;
import app.ui.controller.ViewController;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.data.FriendList;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAuthProvider extends AbstractAuthProvider
        implements FacebookCallback<LoginResult> {

    /**
     * Created in initialize and null until then, so onActivityResult before initialize throws a
     * NullPointerException.
     */
    public CallbackManager callbackManager;
    /**
     * Listener of the login in progress; set by login and set to null once the profile callback or
     * onError has reported, so a later result reaches nobody.
     */
    public UserAuthListener listener;
    // 1 while logging in, 2 after logging out
    public int loginState;

    public FacebookAuthProvider() {
    }

    @Override
    public void initialize(AbstractView<? extends Serializable,? extends ViewController> parentView, Bundle
            args) {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    @Override
    public void logout(AbstractView<? extends Serializable,? extends ViewController> parentView,Bundle args, AuthListener<AuthResponse> listener) {
        // Set before logOut so an SDK error arriving afterwards is dropped by onError, which
        // reports only in state 1.
        loginState = 2;
        try {
            // Exceptions from the SDK logout are printed and swallowed, so the listener below is
            // still told of success.
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null){
            listener.onSuccess(null);
        }
    }

    @Override
    public void requestUserInfo(long providerId,AuthListener<AuthResponse> listener) {

    }

    @Override
    public void reset() {
    }

    @Override
    public void loadFriends(int pageNum, int numberOfFriends, AuthListener<FriendList> listener) {

    }

    @Override
    public void release() {
    }



    @Override
    public void login(AbstractView<? extends Serializable,? extends ViewController> parentView, Bundle args, UserAuthListener
            listener) {
        // State and listener are stored before any SDK call because the SDK answers asynchronously
        // through the callbacks that read both fields.
        loginState = 1;
        this.listener = listener;
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A stored token that has not expired skips the login screen and goes straight to fetching
        // the profile; otherwise the SDK login flow asks for public_profile and email.
        if (accessToken == null || accessToken.isExpired()) {
            try {
                LoginManager.getInstance().logInWithReadPermissions(parentView,
                        Arrays.asList("public_profile", "email"));
            } catch (IllegalStateException e) {
                e.printStackTrace();
                listener.onError("Facebook error");
            }
        } else {
            requestUserData(accessToken);
        }
    }

    /**
     * Only "id" is required: getString throws JSONException when it is absent, while every other
     * field falls back to an empty string; the password is set empty and the token is the string
     * passed in.
     */
    public UserData parseUserData(@Nullable JSONObject object, String token) throws JSONException {
        UserData userData = new UserData();
        String id = object.getString("id");
        userData.setId(id);
        userData.setPassword("");
        String name = object.optString("name", "");
        userData.setName(name);
        String locale = object.optString("locale", "");
        userData.setLocale(locale);
        String firstName = object.optString("first_name", "");
        userData.setFirstName(firstName);
        String lastName = object.optString("last_name", "");
        userData.setLastName(lastName);
        String url = object.optString("link", "");
        userData.setLink(url);
        userData.setToken(token);
        String gender = object.optString("gender", "");
        userData.setGender(gender);
        String emailAddress = object.optString("email");
        if (emailAddress == null) {
            emailAddress = "";
        }
        userData.setEmail(emailAddress);
        return userData;
    }

    public void requestUserData(final AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            UserData userData;
                            // A null object means the request failed; the message then comes from
                            // the Graph error if there is one, else from the app's generic error
                            // string.
                            if (object != null){
                                final String token = accessToken.getToken();
                                userData = parseUserData(object,token);

                                if (listener != null) {
                                    listener.onSuccess(userData);
                                }
                            } else {
                                String message;
                                if (response.getError() != null){
                                    message = response.getError().getErrorMessage();
                                } else {
                                    message = PelriRelV6App.instance.getString(R.string.ui_unexpected_error);
                                }
                                if (listener != null) {
                                    listener.onError(message);
                                }
                            }

                            // Clearing after one result means a repeated or late callback finds no
                            // listener for this login.
                            listener = null;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // These are the keys parseUserData reads from the response.
        parameters.putString("fields", "id, email, name, locale, first_name, last_name, link, gender");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Saving the token as current lets the next login take the non-expired branch instead of
        // showing the login screen again.
        AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
        requestUserData(loginResult.getAccessToken());
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onError(FacebookException exception) {
        // Errors are reported only while a login is active (state 1); after logout (state 2) or
        // before any login (state 0, the field's default) they are ignored.
        if (loginState == 1) {
            if (listener != null) {
                listener.onError(exception.getMessage());
            }
            listener = null;
        }
    }
}
