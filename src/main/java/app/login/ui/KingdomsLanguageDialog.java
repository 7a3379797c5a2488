package app.login.ui;

import android.app.Activity;

/**
 * The language dialog of the login screen as LanguageDialog2.create picks it for the KINGDOMS store.
 */
public class KingdomsLanguageDialog extends LanguageDialog2 {

    public KingdomsLanguageDialog(Activity activity) {
        super(activity);
    }
}
