package app.evderix;

import app.ui.controller.BaseController;

/**
 * Adds nothing to BaseController; evderix callbacks take it as owner.
 */
public class EvderixModule extends BaseController {
}
