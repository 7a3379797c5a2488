/*
 * Maps the three outcomes of an AuthProvider user authentication onto the GameMenuController's
 * view callback. Success opens SocialProfilePagerFragment with the UserData, an error reports a
 * failure, and a cancel finishes the call.
 */
package app.callbacks;

import app.auth.provider.AuthProvider;
import app.ui.controller.ScreenRequest;
import app.social.invite.SocialProfilePagerFragment;

import org.pelrirel.android.v6.authentication.data.UserData;

public class UserDataCallback implements AuthProvider.UserAuthListener {

	public final GameMenuController presenter;

	public UserDataCallback(GameMenuController presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(UserData result) {
		UserData data = result;
		if (presenter.callback != null) {
			ScreenRequest<UserData> request = new ScreenRequest<>(SocialProfilePagerFragment.class, data, null);
			presenter.callback.onResult(request);
		}
	}

	@Override
	public void onError(String error) {
		// The error text is not passed on. Each outcome is skipped if the presenter has no
		// callback at that moment.
		if (presenter.callback != null) {
			presenter.callback.onFailure();
		}
	}

	@Override
	public void onCancel() {
		if (presenter.callback != null) {
			presenter.callback.onFinishCall();
		}
	}
}
