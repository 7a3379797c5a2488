/*
 * Empty BaseController subtype that HolidayProtectionCallback takes as a constructor argument.
 */
package premium.callback;

import app.ui.controller.BaseController;

public class PremiumModule extends BaseController {
}
