/*
 * Declares no members; CraftingRequestCallback reads the updateListener this controller inherits
 * from BaseController.
 */
package app.client.game.ui.screens.controller.crafting;

import app.ui.controller.BaseController;

public class CraftingScreen extends BaseController {
}
