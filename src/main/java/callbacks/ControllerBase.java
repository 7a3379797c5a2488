/*
 * Adds no members to BaseController; ResultForwarder takes it as controller.
 */
package callbacks;

import app.ui.controller.BaseController;

public class ControllerBase extends BaseController {
}
