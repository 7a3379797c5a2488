/*
 * Empty BaseController subclass; its inherited updateListener is where AllianceTaxCallback sends
 * results.
 */
package app.core.game.client.mvc.controller.alliance.allianceTax;

import app.ui.controller.BaseController;

public class AllianceTaxController extends BaseController {
}
