/*
 * Opens the profile tabs fragment for another user. It takes the user name from the
 * MyProfileTabEntity result as the title and adds the user id plus a from_groups flag set to true
 * to the extras.
 */
package app.presenter.handlers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.profile.badges.ProfileTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class OtherProfileCallback extends AbstractAsyncServiceCallback {
    public OtherProfileCallback(ProfileOwner owner, ViewController.Callback callback, int userId) {
        super(callback);
        this.userId = userId;
    }

    public final int userId;

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // The cast and the getUserName call run before the null-callback check, so they happen for
        // every result, and a null result throws here.
        MyProfileTabEntity profileTabEntity = (MyProfileTabEntity) serializable;
        Bundle bundle = new Bundle();
        bundle.putString("title", profileTabEntity.getUserName());
        bundle.putInt("userId", userId);
        bundle.putBoolean("from_groups", true);

        ScreenRequest screenRequest = new ScreenRequest(ProfileTabsFragment.class, serializable, bundle);
        if (callback != null) {
            callback.onResult(screenRequest);
        }

    }
}
