/*
 * Empty controller used as the owner for members callbacks.
 */
package alliance.elections;

import app.ui.controller.BaseController;

public class AllianceMembersPage extends BaseController {
}
