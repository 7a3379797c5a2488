/*
 * Empty BaseController subclass; ConfirmEmailCallback takes one as its constructor argument.
 */
package app.settings2;

import app.ui.controller.BaseController;

public class EmailSettingsModule extends BaseController {
}
