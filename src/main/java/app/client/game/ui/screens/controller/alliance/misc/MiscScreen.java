/*
 * Declares no members; everything this controller does is inherited from BaseController.
 */
package app.client.game.ui.screens.controller.alliance.misc;

import app.ui.controller.BaseController;

public class MiscScreen extends BaseController {
}
