/*
 * Reuses the system-messages category screen to show alliance candidates. The application-info
 * hook starts an asynchronous candidates load, and its result goes through the controller callback
 * to CandidatesFragment. The refuse-info hook does nothing.
 */
package app.alliance.candidates;

import app.ui.controller.BaseController;
import alliance.application.CandidatesFragment;

import app.messages.system.category.MessagesSystemCategoryFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvcfork.service.FAllianceAplicationService;

public class AllianceCandidatesFragment extends MessagesSystemCategoryFragment {
    @Override
    public void showAllianceApplicationInfo() {
        // The controller must be a BaseController, because its callback is what carries the loaded
        // result.
        AsyncServiceFactory
                .createAsyncService(FAllianceAplicationService.class, new AsyncServiceCallbackForView(((BaseController) controller).callback, CandidatesFragment.class))
                .loadAllianceCandidates(1);
    }

    @Override
    public void showAllianceRefuseInfo() {
    }

}
