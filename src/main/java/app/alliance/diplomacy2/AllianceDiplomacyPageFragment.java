/*
 * Hosts the diplomacy tabs and decides which ones exist from the has_rights parameter. The
 * current-relations tab is always first, and the received and sent tabs are added only when rights
 * are held. Dismissing the page asks the alliance home service to load the alliance, using a
 * callback built on this page's controller.
 */
package app.alliance.diplomacy2;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import alliance.diplomacy.AllianceDiplomacyTabPage;
import alliance.diplomacy.AllianceHomeCallback;
import tabs.TabContent;
import tabs.TabHostFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.AllianceHomeAsyncService;

public class AllianceDiplomacyPageFragment extends TabHostFragment {
    @Override
    public TabAdapter createTabAdapter() {
        List<TabContent<?, ?>> tabs = new ArrayList<>();
        // Missing params and a missing has_rights key both count as no rights, which leaves a
        // single tab.
        boolean hasRights =
                params != null && params.containsKey("has_rights")
                        ? params.getBoolean("has_rights")
                        : false;

        tabs.add(new AllianceDiplomacyCurrentFragment());
        if (hasRights) {
            tabs.add(new AllianceDiplomacyReceivedFragment());
            tabs.add(new AllianceDiplomacySentFragment());
        }
        // Each title comes from the tab's concrete class, and an unknown tab gets an empty title.
        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                String title;
                if (tab instanceof AllianceDiplomacyCurrentFragment) {
                    title = getStringRes(R.string.alliance_diplomacy_current);
                } else if (tab instanceof AllianceDiplomacyReceivedFragment) {
                    title = getStringRes(R.string.alliance_diplomacy_received);
                } else if (tab instanceof AllianceDiplomacySentFragment) {
                    title = getStringRes(R.string.alliance_diplomacy_sent);
                } else {
                    title = "";
                }
                return createTabButton(title);
            }
        };
    }

    @Override
    public void dismissView(){
        // The controller must be an AllianceDiplomacyTabPage for this cast to succeed.
        AllianceDiplomacyTabPage controller = (AllianceDiplomacyTabPage) this.controller;
        AsyncServiceFactory.createAsyncService(AllianceHomeAsyncService.class,
                new AllianceHomeCallback(controller, controller.callback)).loadAlliance();
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.alliance_diplomacy);
    }
}
