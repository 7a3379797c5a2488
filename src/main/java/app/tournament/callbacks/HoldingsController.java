/*
 * Empty BaseController subclass passed to the tournament screen callbacks, which do not keep it.
 */
package app.tournament.callbacks;

import app.ui.controller.BaseController;

public class HoldingsController extends BaseController {
}
