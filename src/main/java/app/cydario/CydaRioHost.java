package app.cydario;

import app.ui.controller.BaseController;

/**
 * Adds nothing to BaseController; CydaRioCallback reports results to its listener.
 */
public class CydaRioHost extends BaseController {
}
