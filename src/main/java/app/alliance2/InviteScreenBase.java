/*
 * Empty BaseController subtype, used as the constructor parameter type of two callbacks.
 */
package app.alliance2;

import app.ui.controller.BaseController;

public class InviteScreenBase extends BaseController {

}
