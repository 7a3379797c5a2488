/*
 * Starts an infiltration when a spy button on the espionage tab is tapped. It stores the item's
 * own-spies value as the fragment's missionId and sends that same value to infiltrateSpies. The
 * response goes to an AllianceForwardCallback built from the fragment's EspionageController, that
 * controller's callback and the fragment's params.
 */
package app.commandcenter.espionage;

import android.view.View;

import app.spy.AllianceForwardCallback;
import app.spy.EspionageController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.IEspionageTabItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageAsyncService;

public class InfiltrateClickListener implements View.OnClickListener {

    public final EspionageAllTabFragment fragment;
    public final IEspionageTabItem tabItem;

    public InfiltrateClickListener(EspionageAllTabFragment fragment, IEspionageTabItem tabItem) {
        this.fragment = fragment;
        this.tabItem = tabItem;
    }

    @Override
    public void onClick(View v) {
        fragment.playSoundFx();
        fragment.missionId = tabItem.getOwnSpies();
        // The fragment's controller must be an EspionageController. Any other type makes this cast
        // throw ClassCastException.
        EspionageController controller = (EspionageController) fragment.controller;
        AsyncServiceFactory.createAsyncService(EspionageAsyncService.class,
                new AllianceForwardCallback(controller,
                        controller.callback, fragment.params))
                .infiltrateSpies(fragment.missionId);
    }
}
