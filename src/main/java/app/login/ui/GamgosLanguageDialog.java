package app.login.ui;

import android.app.Activity;

/**
 * The language dialog of the login screen as LoginLanguagePresenter.create picks it for the GAMGOS_CAFE_BAZAAR and GAMGOS_IRAN_APPS stores.
 */
public class GamgosLanguageDialog extends LoginLanguagePresenter {

    public GamgosLanguageDialog(Activity activity) {
        super(activity);
    }
}
