package app.login.ui;

import android.app.Activity;

/**
 * The language dialog of the login screen as LanguageDialog2.create picks it for the VIBER store.
 */
public class ViberLanguageDialog extends LanguageDialog2 {

    public ViberLanguageDialog(Activity activity) {
        super(activity);
    }
}
