/*
 * Empty subclass of BaseController that adds nothing to the behavior it inherits.
 */
package app.missions.base;

import app.ui.controller.BaseController;

public class MissionsBaseScreen extends BaseController {
}
