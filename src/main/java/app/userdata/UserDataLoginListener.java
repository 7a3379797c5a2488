/*
 * Turns login outcomes into calls on UserDataController's callback or listener. Errors report
 * failure, a cancel ends the call, and success selects item 0 with the user data.
 */
package app.userdata;

import app.auth.provider.AuthProvider;

import org.pelrirel.android.v6.authentication.data.UserData;

public class UserDataLoginListener implements AuthProvider.UserAuthListener {
	public final UserDataController presenter;

    public UserDataLoginListener(UserDataController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        // The error message is not passed on, only the fact of failure.
        if (presenter.callback != null) {
            presenter.callback.onFailure();
        }
    }

    @Override
    public void onCancel() {
        if (presenter.callback != null) {
            // Cancellation is reported as a finished call, not a failure.
            presenter.callback.onFinishCall();
        }
    }

    @Override
    public void onSuccess(UserData data) {
        UserData userData = data;
        if (presenter.listener != null) {
            // Uses position 0, the same position that started the login in
            // UserDataController.updateView.
            presenter.listener.onItemSelected(0, userData);
        }
    }
}
