/*
 * Opens the profile tabs fragment for a user. It passes the result unchanged, plus a bundle
 * holding the title and user id given at construction.
 */
package app.ui.callback.misc;

import android.os.Bundle;

import java.io.Serializable;

import app.profile.badges.ProfileTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class UserTitleCallback extends AbstractAsyncServiceCallback {
    public final String title;
    public final int userId;

    public UserTitleCallback(TributeController owner, ViewController.Callback callback, String title, int userId) {
        super(callback);
        this.title = title;
        this.userId = userId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E result) {
        // The bundle and request are built before the null check, so they are made even when no
        // callback will receive them.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("userId", userId);
        // No cast is done, so any Serializable result, including null, reaches the fragment as is.
        ScreenRequest request = new ScreenRequest<>(ProfileTabsFragment.class, result, args);
        if (callback != null) callback.onResult(request);
    }
}
