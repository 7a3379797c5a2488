/*
 * Empty BaseController subclass whose inherited updateListener ViewForwardCallback calls.
 */
package app.tournament.callbacks;

import app.ui.controller.BaseController;

public class ListCallbackHolder extends BaseController {
}
