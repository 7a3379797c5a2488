/*
 * Declares an open subclass of BaseController with no members of its own. The callbacks in this
 * package take it as the type of their parent argument.
 */
package app.throne.hall;

import app.ui.controller.BaseController;

public class PelveTorBaseController extends BaseController {

}
