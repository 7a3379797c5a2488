/*
 * When a countdown finishes, this reloads the user's own profile through an asynchronous profile
 * service, whatever the countdown id. The callback is built from the fragment's controller cast to
 * MiscCallbackGroup, that controller's callback field, and the fragment's params.
 */
package app.profile.badges;

import android.os.Bundle;

import app.countdown.CountdownManager.CountdownListener;
import service.callback.misc.MiscCallbackGroup;
import service.callback.misc.NonNullArgsCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class ProfileRetryListener implements CountdownListener {

    public final ProfileLevelsFragment fragment;

    public ProfileRetryListener(ProfileLevelsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountdownFinished(int countdownId) {
        MiscCallbackGroup controller = (MiscCallbackGroup) fragment.controller;
        Bundle params = fragment.params;
        AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                new NonNullArgsCallback(controller, controller.callback, params)).loadMyProfile();
    }
}
