/*
 * Empty controller whose updateListener the owner and alliance-id diplomacy callbacks report to.
 */
package alliance.diplomacy;

import app.ui.controller.BaseController;

public class AllianceDiplomacySubPage extends BaseController {
}
