/*
 * An empty BaseController subclass; all of its behaviour is inherited.
 */
package app.mvc.service.callback;

import app.ui.controller.BaseController;

public class MapSearchBase extends BaseController {
}
