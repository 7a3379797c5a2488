/*
 * Declares a final presenter with no members of its own beyond BaseController.
 */
package alliance;

import app.ui.controller.BaseController;

public final class AlliancePresenter extends BaseController {
}
