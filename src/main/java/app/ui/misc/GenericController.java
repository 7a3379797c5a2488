/*
 * A controller with no members of its own, inheriting everything from BaseController.
 */
package app.ui.misc;

import app.ui.controller.BaseController;

public class GenericController extends BaseController {
}
