/*
 * Empty BaseController subclass; RelocationCallback takes one as its constructor argument.
 */
package app.settings2;

import app.ui.controller.BaseController;

public class RelocationModule extends BaseController {
}
