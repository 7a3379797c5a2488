package app.spy;

import app.ui.controller.BaseController;

/**
 * This class has no members of its own. Player espionage callbacks take it as their owner.
 */
public class PlayerEspionageController extends BaseController {
}
