package app.cydenex;

import app.ui.controller.ScreenController;

/**
 * Adds nothing to ScreenController; it is the parent type for the parent callbacks.
 */
public class CydeNexParent extends ScreenController {
}
