/*
 * Empty final controller; behaviour is inherited from BaseController.
 */
package app.mvc.controller.alliance.premium;

import app.ui.controller.BaseController;

public final class AllianceBonusScreen extends BaseController {

    public AllianceBonusScreen() {
    }
}
