/*
 * After an avatar update request returns, passes the result to the controller's update listener
 * with the avatar URL given at construction under the "update_avatar_url" key.
 */
package app.profile.avatar;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AvatarUpdateCallback extends AbstractAsyncServiceCallback {

    public AvatarUpdateCallback(AvatarBaseController controller, ViewController.Callback callback, String avatarUrl) {
        super(callback);
        this.controller = controller;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // If the result is null or no listener is set, the method returns without notifying
        // anyone.
        if (controller.updateListener != null && result != null) {
            Bundle args = new Bundle();
            args.putString("update_avatar_url", avatarUrl);
            controller.updateListener.onResult(result, args);
        }
    }

    private final AvatarBaseController controller;
    private final String avatarUrl;
}
