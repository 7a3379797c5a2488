package app.mvc.service.callback;

import app.ui.controller.BaseController;

/**
 * Adds no members of its own beyond BaseController.
 */
public class MapSearchHolder extends BaseController {
}
