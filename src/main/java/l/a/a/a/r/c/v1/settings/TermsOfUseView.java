/*
 * Shows the terms-of-use text of a TermsOfUseEntity model as the first tab of TermsOfUseTabsView.
 */
package l.a.a.a.r.c.v1.settings;

import android.view.View;
import android.widget.TextView;

import app.settings2.PushSettingsModule;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.settings.TermsOfUseEntity;

public class TermsOfUseView extends BaseTabFragment<TermsOfUseEntity, PushSettingsModule> {
    public TextView termsOfUseView;

    @Override
    public String getTitle() {
        return getStringRes(R.string.settings_terms_of_use);
    }

    @Override
    public int getLayoutId() {
        return R.layout.terms_of_use;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void initUi(View view) {
        // Bound here once, and refreshContent relies on it, so it would throw NullPointerException
        // if it ran before initUi.
        termsOfUseView = (TextView) view.findViewById(R.id.termsOfUse);
    }

    @Override
    public void refreshContent() {
        // Differs from PrivacyPolicyView only in layout, view id and the model getter it reads.
        termsOfUseView.setText(model.getTermsOfUse());
    }
}
