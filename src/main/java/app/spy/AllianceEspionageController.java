package app.spy;

import app.ui.controller.BaseController;

/**
 * This class has no members of its own. Alliance espionage callbacks take it as their owner.
 */
public class AllianceEspionageController extends BaseController {
}
