/*
 * Empty BaseController subclass; the tournament forwarding callbacks call its inherited
 * updateListener.
 */
package app.tournament.callbacks;

import app.ui.controller.BaseController;

public class AllianceCallbackHolder extends BaseController {
}
