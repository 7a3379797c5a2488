/*
 * Final BaseController subclass that declares no members and cannot be subclassed.
 */
package service.extra;

import app.ui.controller.BaseController;

public final class SimpleServiceModule extends BaseController {
}
