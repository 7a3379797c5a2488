package app.cydenex;

import app.ui.controller.BaseController;

/**
 * Adds nothing to BaseController; it is the parent type for the parent callbacks.
 */
public class CydeNexParent extends BaseController {
}
