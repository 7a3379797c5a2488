/*
 * Empty BaseController subclass; ChangePasswordCallback takes one as its constructor argument.
 */
package app.settings2;

import app.ui.controller.BaseController;

public class SettingsPageModule extends BaseController {
}
