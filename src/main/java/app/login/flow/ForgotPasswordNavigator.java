/*
 * Controller type with no members of its own, so all its behavior is inherited from
 * BaseController.
 */
package app.login.flow;

import app.ui.controller.BaseController;

public class ForgotPasswordNavigator extends BaseController {
}
