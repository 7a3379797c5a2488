/*
 * Empty controller used as the owner type for the rights, tab-select and alliance-id callbacks.
 */
package alliance.diplomacy;

import app.ui.controller.BaseController;

public class AllianceSubPage extends BaseController {
}
