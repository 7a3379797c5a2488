/*
 * Adds no members to BaseController; village forwarders take it as controller.
 */
package app.ui.controller.village;

import app.ui.controller.BaseController;

public class VillageControllerBase extends BaseController {
}
