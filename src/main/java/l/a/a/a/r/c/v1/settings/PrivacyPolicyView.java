/*
 * Shows the privacy policy text of a TermsOfUseEntity model as one tab of the terms-of-use screen.
 */
package l.a.a.a.r.c.v1.settings;

import android.view.View;
import android.widget.TextView;

import app.settings2.PushSettingsModule;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.settings.TermsOfUseEntity;

public class PrivacyPolicyView extends BaseTabFragment<TermsOfUseEntity, PushSettingsModule> {
    public TextView privacyPolicyView;

    /**
     * This returns the same terms-of-use title as TermsOfUseView, and TermsOfUseTabsView sets the
     * tab button label separately.
     */
    @Override
    public String getTitle() {
        return getStringRes(R.string.settings_terms_of_use);
    }

    @Override
    public int getLayoutId() {
        return R.layout.privacy_policy;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void initUi(View view) {
        // initUi must run before refreshContent, which writes into this field and would otherwise
        // hit null.
        privacyPolicyView = (TextView) view.findViewById(R.id.privacyPolicy);
    }

    @Override
    public void refreshContent() {
        privacyPolicyView.setText(model.getPrivacyPolicy());
    }
}
