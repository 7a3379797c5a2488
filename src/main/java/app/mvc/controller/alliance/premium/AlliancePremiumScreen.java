/*
 * Empty final controller that declares no members and relies entirely on BaseController.
 */
package app.mvc.controller.alliance.premium;

import app.ui.controller.BaseController;

public final class AlliancePremiumScreen extends BaseController {
}
