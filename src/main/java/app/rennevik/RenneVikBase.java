package app.rennevik;

import app.ui.controller.BaseController;

/**
 * Adds nothing to BaseController; the road callbacks take it as their controller type.
 */
public class RenneVikBase extends BaseController {

	public RenneVikBase() {
		super();
	}

}
