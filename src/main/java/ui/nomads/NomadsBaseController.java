/*
 * Adds nothing to BaseController and serves as the controller parameter type of
 * NomadsResultCallback.
 */
package ui.nomads;

import app.ui.controller.BaseController;

public class NomadsBaseController extends BaseController {

}
