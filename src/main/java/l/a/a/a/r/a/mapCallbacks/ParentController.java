/*
 * Adds nothing to ExtendedController; several callbacks in this package take it as their parent
 * type.
 */
package l.a.a.a.r.a.mapCallbacks;

import app.ui.controller.ExtendedController;

public class ParentController extends ExtendedController {
}
