/*
 * Empty BaseController subtype, used as the constructor parameter type of the sanctuary callbacks.
 */
package app.sanctuary;

import app.ui.controller.BaseController;

public class SanctuaryViewBase extends BaseController {

}
