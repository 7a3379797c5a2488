package app.login.ui;

import android.app.Activity;

/**
 * The language dialog of the login screen as LanguageDialog2.create picks it for the CAFE_BAZAAR store.
 */
public class CafeBazaarLanguageDialog extends LanguageDialog2 {

    public CafeBazaarLanguageDialog(Activity activity) {
        super(activity);
    }
}
