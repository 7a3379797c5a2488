/*
 * Opens the templates tabs fragment with the result of a template setup load and no arguments.
 */
package commandcenter.templates;

import java.io.Serializable;

import app.army.templates.TemplatesTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TemplateSetupCallback extends AbstractAsyncServiceCallback {

    /**
     * The controller is not stored; only the view callback is kept.
     */
    public TemplateSetupCallback(TemplateSetupController controller, ViewController.Callback callback) {

        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {

        // Nothing happens without a view callback; the result is forwarded uncast.
        if(callback != null) {

            ScreenRequest request = new ScreenRequest(TemplatesTabsFragment.class, result, null);
            callback.onResult(request);
        }
    }
}
