/*
 * Reloads the templates tabs screen by tab: each call builds a templates service whose callback is
 * told which tab asked for it.
 */
package commandcenter.templates;

import app.army.templates.TemplatesTabsFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.template.TemplatesService;

public class TemplatesTabController extends ScreenController<TemplatesTabsFragment> {
    public TemplatesTabController() {
        super(TemplatesTabsFragment.class);
    }

    @Override
    public void updateView(int tabPosition) {
        // Tab 0 loads the template setup and tab 1 loads the template list; any other position
        // does nothing and starts no service.
        switch (tabPosition) {
            case 0:
                // Each call builds a new service and callback, so loads for different tabs do not
                // share state.
                AsyncServiceFactory.createAsyncService(TemplatesService.class, new ServiceCallback(tabPosition)).loadTemplateSetup();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(TemplatesService.class, new ServiceCallback(tabPosition)).loadTemplatesList();
                break;
        }
    }
}
