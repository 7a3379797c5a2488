/*
 * Declares a controller with no members beyond those that BaseController provides.
 */
package app.throne.hall.empty;

import app.ui.controller.BaseController;

public class PelveTorEmptyController extends BaseController {

}
