/*
 * Opens the profile tabs screen for a user, passing the user id and a title string along with the
 * raw service result.
 */
package app.alliance.callbacks2;

import android.os.Bundle;

import java.io.Serializable;

import app.profile.badges.ProfileTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class UserTitleCallback extends AbstractAsyncServiceCallback {

    public final String title;
    public final int userId;

    public UserTitleCallback(AllianceController controller, ViewController.Callback callback, String tag, int userId) {
        super(callback);
        // The tag parameter is stored as the title and sent under the bundle key title.
        this.title = tag;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putInt("userId",userId);
        ScreenRequest request = new ScreenRequest<>(ProfileTabsFragment.class,result,bundle);
        // The view callback is called without a null check, and a null result is forwarded as it
        // is.
        callback.onResult(request);
    }
}
