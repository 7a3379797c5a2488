/*
 * Declares a BaseController subclass with no members of its own. PelveTorForwardCallback reads its
 * updateListener to pass results on.
 */
package app.throne.hall.rallenex;

import app.ui.controller.BaseController;

public class RalleNexController extends BaseController {
}
