/*
 * Controller that only takes BaseController's default construction.
 */
package app.alliance.description2;

import app.ui.controller.BaseController;

public class AllianceDescriptionPanel extends BaseController {

    public AllianceDescriptionPanel() {
        super();
    }
}
