/*
 * Empty BaseController subclass used as TransferSecondaryCallback's constructor parameter type.
 */
package premium.diamonds.transfer.callback;

import app.ui.controller.BaseController;

public class TransferSecondaryGroup extends BaseController {
}
