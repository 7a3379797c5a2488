/*
 * Declares an attack screen controller that adds nothing to the behaviour of BaseController.
 */
package app.ui.attack;

import app.ui.controller.BaseController;

public class AttackScreen extends BaseController {
}
