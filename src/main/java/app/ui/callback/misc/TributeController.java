/*
 * Controller with no members of its own beyond ExtendedController; several callbacks in this
 * package take it as their owner.
 */
package app.ui.callback.misc;

import app.ui.controller.ExtendedController;

public class TributeController extends ExtendedController {
}
