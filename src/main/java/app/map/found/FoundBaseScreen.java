/*
 * ExtendedController subclass with no additions, taken as owner by several point callbacks.
 */
package app.map.found;

import app.ui.controller.ExtendedController;

public class FoundBaseScreen extends ExtendedController {
}
