/*
 * Controller for SocialProfilePagerFragment that acts on two positions. Position 0 starts a login
 * through the handler for the current login type, and UserDataLoginListener reports the outcome
 * back through this controller's listener and callback. Position 1 asks CommonAsyncService for a
 * chest value and reports through a ServiceCallback.
 */
package app.userdata;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.social.invite.SocialProfilePagerFragment;
import app.ui.controller.ScreenController;
import app.ui.controller.ViewController;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.common.CommonAsyncService;

public class UserDataController extends ScreenController<SocialProfilePagerFragment> {
    /**
     * Passed to the login handler as its first argument; it may still be null when position 0 is
     * selected.
     */
    public AbstractView<? extends Serializable, ? extends ViewController> pendingLoader;

    public UserDataController() {
        super(SocialProfilePagerFragment.class);
    }

    @Override
    public void updateView(int position) {
        switch (position) {
            // Login starts only if a listener exists, because UserDataLoginListener delivers
            // success through that listener.
            case 0:
                if (listener != null) {
                    if (callback != null) {
						// Signals that a call has started before login begins;
						// UserDataLoginListener later reports failure or cancellation through the
						// same callback.
						callback.onStartCall();
                    }
                    // log in through the handler of the current login type
                    AppUtils.getLoginHandler(UserSingleton.getInstance().loginType)
                            .login(pendingLoader, null,
                                    new UserDataLoginListener(UserDataController.this));
                }
                break;
            // Other positions do nothing.
            case 1:
				AsyncServiceFactory
						.createAsyncService(CommonAsyncService.class, new ServiceCallback(1))
						.getChestValue(2.0f);
		        break;
        }
    }
}
