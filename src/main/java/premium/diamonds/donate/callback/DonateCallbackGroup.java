/*
 * Empty BaseController subclass used as DiamondsDonateCallback's constructor parameter type.
 */
package premium.diamonds.donate.callback;

import app.ui.controller.BaseController;

public class DonateCallbackGroup extends BaseController {
}
