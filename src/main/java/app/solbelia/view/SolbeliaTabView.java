/*
 * Tab host for the solbelia screen with two tabs, the invite view first and the settings view
 * second. Both are fresh instances created each time the adapter is built.
 */
package app.solbelia.view;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public class SolbeliaTabView extends
        TabHostFragment {

    @Override
    public String getTitle() {
        return getStringRes(R.string.solbelia);
    }

    @Override
    public TabHostFragment.TabAdapter createTabAdapter() {
        // Insertion order sets tab order: invite, then settings.
        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<>();
        SolbeliaInviteView solbeliaInviteView = new SolbeliaInviteView();
        SolbeliaSettingsView solbeliaSettingsView = new SolbeliaSettingsView();
        tabs.add(solbeliaInviteView);
        tabs.add(solbeliaSettingsView);
        return new TabHostFragment.TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable,
                    ? extends ViewController> tab) {
                final String name;
                // Only the invite tab gets its own label. Every other tab is labelled with the
                // solbelia string.
                if (tab instanceof SolbeliaInviteView) {
                    name = getStringRes(R.string.invite);
                } else {
                    name = getStringRes(R.string.solbelia);
                }
                // createTabButton turns the label into the tab's view; the tab itself is used only
                // for the type check.
                return createTabButton(name);
            }
        };
    }
}
