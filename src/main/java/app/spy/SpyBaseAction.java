/*
 * Adds nothing to BaseController apart from an explicit no-argument constructor.
 */
package app.spy;

import app.ui.controller.BaseController;

public class SpyBaseAction extends BaseController {

    public SpyBaseAction() {
    }
}
