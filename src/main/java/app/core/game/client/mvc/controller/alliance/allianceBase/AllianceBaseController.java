/*
 * Empty subclass of BaseController; it adds nothing and inherits all its behaviour.
 */
package app.core.game.client.mvc.controller.alliance.allianceBase;

import app.ui.controller.BaseController;

public class AllianceBaseController extends BaseController {
}
