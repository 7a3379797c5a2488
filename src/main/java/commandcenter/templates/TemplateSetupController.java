/*
 * Adds nothing to its base controller for the template setup screen.
 */
package commandcenter.templates;

import app.ui.controller.BaseController;

public class TemplateSetupController extends BaseController{
    public TemplateSetupController() {
        super();
    }
}
