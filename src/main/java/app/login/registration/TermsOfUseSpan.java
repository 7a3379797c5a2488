/*
 * Clickable terms-of-use link in the Facebook registration terms line. It plays a sound and shows
 * the cached terms. If nothing is cached yet, it asks the controller for them with the
 * value_terms_of_use tag, which onResult uses to pick the terms dialog.
 */
package app.login.registration;

import android.text.style.ClickableSpan;
import android.view.View;

import net.drasato.pocketkingdom.R;

public class TermsOfUseSpan extends ClickableSpan {

    public final FacebookRegistrationFragment fragment;

    public TermsOfUseSpan(FacebookRegistrationFragment fragmentIn){
        super();
        fragment = fragmentIn;
    }

    @Override
    public void onClick(View widget) {
        fragment.playSoundFx();
        if (fragment.termsEntity != null) {
            fragment.showTermsDialog(fragment.getStringRes(R.string.login_terms_of_use), fragment.termsEntity.getTermsOfUse());
        } else {
            fragment.controller.sendEmailWithTerms("", "value_terms_of_use");
        }
    }
}
