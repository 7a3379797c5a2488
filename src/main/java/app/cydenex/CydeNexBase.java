package app.cydenex;

import app.ui.controller.ScreenController;

/**
 * Adds nothing to ScreenController; the online reward callbacks take it as their controller type.
 */
public class CydeNexBase extends ScreenController {

}
