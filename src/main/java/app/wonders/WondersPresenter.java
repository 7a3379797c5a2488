/*
 * Empty BaseController subclass, taken as the sender by wonders callbacks.
 */
package app.wonders;

import app.ui.controller.BaseController;

public class WondersPresenter extends BaseController {
}
