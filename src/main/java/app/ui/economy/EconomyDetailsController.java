/*
 * A controller with no members of its own; it relies wholly on BaseController.
 */
package app.ui.economy;

import app.ui.controller.BaseController;

public class EconomyDetailsController extends BaseController {
}
