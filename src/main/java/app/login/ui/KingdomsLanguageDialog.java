package app.login.ui;

import android.app.Activity;

/**
 * The language dialog of the login screen as LoginLanguagePresenter.create picks it for the KINGDOMS store.
 */
public class KingdomsLanguageDialog extends LoginLanguagePresenter {

    public KingdomsLanguageDialog(Activity activity) {
        super(activity);
    }
}
