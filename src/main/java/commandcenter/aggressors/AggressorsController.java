/*
 * Adds nothing to its base controller; this package's callbacks use its inherited update listener.
 */
package commandcenter.aggressors;

import app.ui.controller.BaseController;

public class AggressorsController extends BaseController{
    public AggressorsController() { super(); }
}
