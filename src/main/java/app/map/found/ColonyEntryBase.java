/*
 * Bare BaseController subclass, taken as owner by the colony-entry callback chain.
 */
package app.map.found;

import app.ui.controller.BaseController;

public class ColonyEntryBase extends BaseController{

    public ColonyEntryBase() {}
}
