/*
 * Adds no members and keeps only what BaseController provides.
 */
package app.inventory;

import app.ui.controller.BaseController;

public class InventoryTabModel extends BaseController {
}
