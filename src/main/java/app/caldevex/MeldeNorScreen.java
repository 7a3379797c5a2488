/*
 * Adds nothing to BaseController; callbacks in this package accept it but ignore it.
 */
package app.caldevex;

import app.ui.controller.BaseController;

public class MeldeNorScreen extends BaseController {

}
