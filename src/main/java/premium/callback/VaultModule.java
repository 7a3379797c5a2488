/*
 * Empty BaseController subtype taken as a constructor argument by VaultCallback.
 */
package premium.callback;

import app.ui.controller.BaseController;

public class VaultModule extends BaseController {
}
