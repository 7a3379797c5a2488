/*
 * Empty BaseController subclass; its updateListener receives the results of TreasuryCallback and
 * UserTreasuryCallback.
 */
package app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds;

import app.ui.controller.BaseController;

public class DiamondTreasuryController extends BaseController {
}
