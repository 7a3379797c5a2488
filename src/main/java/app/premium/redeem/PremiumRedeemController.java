/*
 * Empty BaseController subclass that serves as the redeem screen's controller type.
 */
package app.premium.redeem;

import app.ui.controller.BaseController;

public class PremiumRedeemController extends BaseController {
}
