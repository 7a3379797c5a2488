/*
 * A BaseController subclass that adds no members of its own.
 */
package app.spy.mission;

import app.ui.controller.BaseController;

public class SpyMissionBase extends BaseController {
}
