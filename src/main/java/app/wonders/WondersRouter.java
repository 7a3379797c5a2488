/*
 * Empty BaseController subclass, taken as the sender by WondersDetailCallback.
 */
package app.wonders;

import app.ui.controller.BaseController;

public class WondersRouter extends BaseController {
}
