/*
 * Adds no members to BaseController; JoinedBundleForwarder uses it as owner.
 */
package callbacks;

import app.ui.controller.BaseController;

public class ControllerBaseB extends BaseController {
}
