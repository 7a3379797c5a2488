/*
 * Declares no members of its own, so all of its behaviour comes from GeneralGovernorController.
 */
package app.commandcenter2;

import app.meldenor.governor.GeneralGovernorController;

public class CommandCenterAction extends GeneralGovernorController {
}
