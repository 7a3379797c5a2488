/*
 * Declares a barracks controller that adds nothing to the behaviour it inherits from
 * BaseController.
 */
package app.barracks;

import app.ui.controller.BaseController;

public final class BarracksEmptyController extends BaseController {
}
