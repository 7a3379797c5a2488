package app.login.ui;

import android.app.Activity;

/**
 * The language dialog of the login screen as LoginLanguagePresenter.create picks it for the CAFE_BAZAAR store.
 */
public class CafeBazaarLanguageDialog extends LoginLanguagePresenter {

    public CafeBazaarLanguageDialog(Activity activity) {
        super(activity);
    }
}
