/*
 * Empty BaseController subclass used as the resource-casket callbacks' constructor parameter type.
 */
package premium.callback;

import app.ui.controller.BaseController;

public class CasketCallbackGroup extends BaseController {
}
