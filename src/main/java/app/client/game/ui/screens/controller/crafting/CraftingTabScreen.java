/*
 * Declares no members; the crafting list, scrap, slots and summary callbacks are constructed with
 * it.
 */
package app.client.game.ui.screens.controller.crafting;

import app.ui.controller.BaseController;

public class CraftingTabScreen extends BaseController {
}
