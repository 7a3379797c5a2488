/*
 * Adds nothing to BaseController.
 */
package app.userdata;

import app.ui.controller.BaseController;

public class UserDataDialog extends BaseController {
}
