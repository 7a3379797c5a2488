/*
 * Empty BaseController subtype, used as the type of ResultCallback's controller constructor
 * parameter.
 */
package app.callbacks;

import app.ui.controller.BaseController;

public class ResultController extends BaseController {

}
