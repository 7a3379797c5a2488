package app.login.ui;

import android.app.Activity;

/**
 * The language dialog of the login screen as LoginLanguagePresenter.create picks it for the VIBER store.
 */
public class ViberLanguageDialog extends LoginLanguagePresenter {

    public ViberLanguageDialog(Activity activity) {
        super(activity);
    }
}
