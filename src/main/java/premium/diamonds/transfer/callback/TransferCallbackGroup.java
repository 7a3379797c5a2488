/*
 * Empty BaseController subclass used as TransferResultCallback's constructor parameter type.
 */
package premium.diamonds.transfer.callback;

import app.ui.controller.BaseController;

public class TransferCallbackGroup extends BaseController {
}
