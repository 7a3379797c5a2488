/*
 * Final, empty subclass of the UI BaseController, available under this package.
 */
package app.base;

public final class BaseController extends app.ui.controller.BaseController {
}
