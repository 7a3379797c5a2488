/*
 * A final BaseController subclass with an empty body, adding no behaviour.
 */
package app.spy.report;

import app.ui.controller.BaseController;

public final class ZennoVoTab extends BaseController {

}
