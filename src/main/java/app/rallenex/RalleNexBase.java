package app.rallenex;

import app.ui.controller.BaseController;

/**
 * Adds nothing to BaseController; the military report callbacks take it as their owner type.
 */
public class RalleNexBase extends BaseController {

}
