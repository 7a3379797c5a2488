/*
 * BaseController subclass that declares no members and relies entirely on inherited behaviour.
 */
package service.callback.misc;

import app.ui.controller.BaseController;

public class MiscCallbackModule extends BaseController {
}
