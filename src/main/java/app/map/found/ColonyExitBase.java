/*
 * Bare BaseController subclass, taken as owner by LoaderMissionsCallback and
 * ResumeAllianceInfoCallback.
 */
package app.map.found;

import app.ui.controller.BaseController;

public class ColonyExitBase extends BaseController{
    public ColonyExitBase() {}
}
