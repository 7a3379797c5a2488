/*
 * Adds no members to BaseController; three holder forwarders take it.
 */
package callbacks;

import app.ui.controller.BaseController;

public class HolderControllerBase extends BaseController {
}
