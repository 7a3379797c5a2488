/*
 * Adds nothing to ExtendedController; alliance callbacks read its inherited updateListener.
 */
package app.alliance.callbacks2;

import app.ui.controller.ExtendedController;

public class AllianceController extends ExtendedController {
}
