/*
 * Empty controller with a no-argument constructor; all behaviour comes from BaseController.
 */
package app.game.android.client.mvc.controller.alliance.armydonations;

import app.ui.controller.BaseController;

public class ArmyDonationsScreen extends BaseController {

    public ArmyDonationsScreen() {}
}
