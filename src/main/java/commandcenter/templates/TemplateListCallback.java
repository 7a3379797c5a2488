/*
 * Opens the templates tabs fragment with the service result as its entity and no arguments.
 */
package commandcenter.templates;

import java.io.Serializable;

import app.army.templates.TemplatesTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TemplateListCallback extends AbstractAsyncServiceCallback {
    /**
     * The controller is not kept; only the view callback passed to the superclass is used.
     */
    public TemplateListCallback(TemplateListController controller, ViewController.Callback callback) {

        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {

        // Without a view callback the result is dropped; any Serializable is passed on without a
        // cast.
        if(callback != null) {

            ScreenRequest request = new ScreenRequest(TemplatesTabsFragment.class, result, null);
            callback.onResult(request);
        }
    }
}
