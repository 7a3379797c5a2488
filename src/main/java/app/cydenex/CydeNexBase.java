package app.cydenex;

import app.ui.controller.BaseController;

/**
 * Adds nothing to BaseController; the online reward callbacks take it as their controller type.
 */
public class CydeNexBase extends BaseController {

}
