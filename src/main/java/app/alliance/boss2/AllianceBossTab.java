/*
 * Controller that only takes BaseController's default construction.
 */
package app.alliance.boss2;

import app.ui.controller.BaseController;

public final class AllianceBossTab extends BaseController {

    public AllianceBossTab() {
        super();
    }
}
