/*
 * Empty BaseController subclass used as the constructor parameter type of the income callbacks.
 */
package premium.callback;

import app.ui.controller.BaseController;

public class PremiumCallbackGroup extends BaseController {
}
