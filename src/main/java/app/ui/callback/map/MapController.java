/*
 * Controller type with no members of its own beyond ExtendedController; the callbacks in this
 * package take it as their owner.
 */
package app.ui.callback.map;

import app.ui.controller.ExtendedController;

public class MapController extends ExtendedController {
}
