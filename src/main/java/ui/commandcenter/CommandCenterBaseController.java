/*
 * Adds nothing to BaseController and serves as the controller parameter type of most command
 * center callbacks.
 */
package ui.commandcenter;

import app.ui.controller.BaseController;

public class CommandCenterBaseController extends BaseController {

}
