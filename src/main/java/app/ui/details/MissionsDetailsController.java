/*
 * A controller with no members of its own; behaviour is inherited from BaseController.
 */
package app.ui.details;

import app.ui.controller.BaseController;

public class MissionsDetailsController extends BaseController {
}
