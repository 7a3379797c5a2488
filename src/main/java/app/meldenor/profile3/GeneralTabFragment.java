/*
 * Tab type 2 variant of GeneralGovernorTabView for the general view of a person. A swipe to the
 * next or previous person disables the root view and layout. If a model is loaded, it takes the
 * adjacent person id from that model and asks GeneralGovernorTabAsyncService to load the general
 * tab, with a GeneralTab2Callback bound to the controller receiving the result. applyParams
 * reloads the general tab for the inherited personId through the controller.
 */
package app.meldenor.profile3;

import android.os.Bundle;

import app.meldenor.governor.GeneralTab2Callback;
import org.pelrirel.android.v6.mvc.controller.meldenor.profile.GeneralGovernorTabController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.profile.GeneralGovernorTabAsyncService;

public class GeneralTabFragment extends GeneralGovernorTabView {

    @Override
    public int getTabType() {
        return 2;
    }

    @Override
    public void onNextPageSwiped() {
        // The views are disabled before the model check, so this happens even when no load is
        // started.
        disableRootView();
        disableLayout();
        if (model != null) {
            GeneralGovernorTabController controller = this.controller;
            int nextPersonId = model.getNextPersonId();
            AsyncServiceFactory.createAsyncService(GeneralGovernorTabAsyncService.class,
                    new GeneralTab2Callback(controller, controller.callback, nextPersonId))
                    .loadGeneralTab(nextPersonId);
        }
    }

    @Override
    public void onPreviousPageSwiped() {
        disableRootView();
        disableLayout();
        if (model != null) {
            GeneralGovernorTabController controller = this.controller;
            int prevPersonId = model.getPrevPersonId();
            AsyncServiceFactory.createAsyncService(GeneralGovernorTabAsyncService.class,
                    new GeneralTab2Callback(controller, controller.callback, prevPersonId))
                    .loadGeneralTab(prevPersonId);
        }
    }

    @Override
    public void applyParams(Bundle params) {
        // The params bundle is not read; the reload uses the personId already held by the view.
        disableRootView();
        disableLayout();
        controller.showGeneralTab(personId);
    }
}
