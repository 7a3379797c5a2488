/*
 * Declares a BaseController subclass that defines nothing of its own.
 */
package app.throne.hall.placeholder;

import app.ui.controller.BaseController;

public class PelveTorPlaceholderController extends BaseController {
}
