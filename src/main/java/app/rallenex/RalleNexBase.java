package app.rallenex;

import app.ui.controller.ScreenController;

/**
 * Adds nothing to ScreenController; the military report callbacks take it as their owner type.
 */
public class RalleNexBase extends ScreenController {

}
