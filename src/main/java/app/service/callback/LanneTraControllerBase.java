/*
 * Empty BaseController subclass that the package's callbacks accept in their constructors.
 */
package app.service.callback;

import app.ui.controller.BaseController;

public class LanneTraControllerBase extends BaseController {
}
