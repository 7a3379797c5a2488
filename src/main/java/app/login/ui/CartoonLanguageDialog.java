package app.login.ui;

import android.app.Activity;

/**
 * The language dialog of the login screen as LanguageDialog2.create picks it for the CARTOON_GEN_ONE store.
 */
public class CartoonLanguageDialog extends LanguageDialog2 {

    public CartoonLanguageDialog(Activity activity) {
        super(activity);
    }
}
