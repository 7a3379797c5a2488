/*
 * Controller type with no members of its own; all its behaviour comes from BaseController.
 */
package app.alliance.callbacks;

import app.ui.controller.BaseController;

public class AllianceMainScreen extends BaseController {
}
