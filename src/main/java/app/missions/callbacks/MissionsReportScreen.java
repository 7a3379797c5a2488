/*
 * Empty BaseController subclass that the report callbacks in this package take as their parent.
 */
package app.missions.callbacks;

import app.ui.controller.BaseController;

public class MissionsReportScreen extends BaseController {
}
