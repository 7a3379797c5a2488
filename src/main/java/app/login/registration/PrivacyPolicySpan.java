/*
 * Clickable privacy-policy link in the Facebook registration terms line. It plays a sound and
 * shows the cached policy text. If nothing is cached yet, it asks the controller for the terms
 * tagged value_privacy_policy, and onResult shows the policy for any tag other than
 * value_terms_of_use.
 */
package app.login.registration;

import android.text.style.ClickableSpan;
import android.view.View;

import net.drasato.pocketkingdom.R;

public class PrivacyPolicySpan extends ClickableSpan {

    public final FacebookRegistrationFragment fragment;

    public PrivacyPolicySpan(FacebookRegistrationFragment fragmentIn){
        super();
        fragment = fragmentIn;
    }

    @Override
    public void onClick(View widget) {
        fragment.playSoundFx();
        if (fragment.termsEntity != null) {
            fragment.showTermsDialog(fragment.getStringRes(R.string.login_privacy_policy), fragment.termsEntity.getPrivacyPolicy());
        } else {
            fragment.controller.sendEmailWithTerms("", "value_privacy_policy");
        }
    }
}
