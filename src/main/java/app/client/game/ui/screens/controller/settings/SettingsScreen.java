/*
 * Declares no members; everything this controller does is inherited from BaseController.
 */
package app.client.game.ui.screens.controller.settings;

import app.ui.controller.BaseController;

public class SettingsScreen extends BaseController {
}
