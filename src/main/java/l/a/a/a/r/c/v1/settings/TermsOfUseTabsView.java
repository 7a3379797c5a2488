/*
 * Hosts two tabs, terms of use first and privacy policy second, and labels each tab button by the
 * type of its content. When a tab is selected without extra data, the host passes its own model,
 * so the tab receives that model instead of null.
 */
package l.a.a.a.r.c.v1.settings;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

public class TermsOfUseTabsView extends TabHostFragment {
    @Override
    public String getTitle() {
        return getStringRes(R.string.settings_terms_of_use);
    }

    @Override
    public void onItemSelected(int tabId, Serializable extraData) {
        // A null extraData is replaced by the host's model, and any non-null value is passed
        // through unchanged.
        Serializable modelData = extraData == null ? model : extraData;
        super.onItemSelected(tabId, modelData);
    }

    @Override
    public TabAdapter createTabAdapter() {
        List<TabContent<? extends Serializable, ?
                extends ViewController>> tabs = new ArrayList<>();
        TermsOfUseView termsOfUseView = new TermsOfUseView();
        tabs.add(termsOfUseView);
        tabs.add(new PrivacyPolicyView());
        return new TabAdapter(tabs) {

            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
                String title;
                // Any content that is not a TermsOfUseView gets the policy label, which covers
                // PrivacyPolicyView.
                if (tabContent instanceof TermsOfUseView) {
                    title = getStringRes(R.string.settings_tab_terms);
                } else {
                    title = getStringRes(R.string.settings_tab_policy);
                }
                return createTabButton(title);
            }
        };
    }
}
