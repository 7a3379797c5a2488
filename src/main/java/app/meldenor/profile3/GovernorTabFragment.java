/*
 * Tab type 1 variant of GeneralGovernorTabView for the governor view of a person. If a model is
 * loaded, a swipe disables the root view and layout. It then takes the next or previous person id
 * from the model and asks GeneralGovernorTabAsyncService to load the governor tab, with a
 * GeneralTab1Callback bound to the controller receiving the result. applyParams reloads the
 * governor tab for the inherited personId.
 */
package app.meldenor.profile3;

import android.os.Bundle;

import app.meldenor.governor.GeneralTab1Callback;
import org.pelrirel.android.v6.mvc.controller.meldenor.profile.GeneralGovernorTabController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.profile.GeneralGovernorTabAsyncService;

public class GovernorTabFragment extends GeneralGovernorTabView {

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public void onNextPageSwiped() {
        // Disabling and loading both sit inside the model check, so a swipe with no model changes
        // nothing.
        if (model != null) {
            disableRootView();
            disableLayout();
            GeneralGovernorTabController controller = this.controller;
            int nextPersonId = model.getNextPersonId();
            AsyncServiceFactory.createAsyncService(GeneralGovernorTabAsyncService.class,
                    new GeneralTab1Callback(controller, controller.callback, nextPersonId))
                    .loadGovernorTab(nextPersonId);
        }
    }

    @Override
    public void onPreviousPageSwiped() {
        if (model != null) {
            disableRootView();
            disableLayout();
            GeneralGovernorTabController controller = this.controller;
            int prevPersonId = model.getPrevPersonId();
            AsyncServiceFactory.createAsyncService(GeneralGovernorTabAsyncService.class,
                    new GeneralTab1Callback(controller, controller.callback, prevPersonId))
                    .loadGovernorTab(prevPersonId);
        }
    }

    @Override
    public void applyParams(Bundle params) {
        disableRootView();
        disableLayout();
        controller.showGovernorTab(personId);
    }
}
