package app.rennevik;

import app.ui.controller.ScreenController;

/**
 * Adds nothing to ScreenController; the road callbacks take it as their controller type.
 */
public class RenneVikBase extends ScreenController {

	public RenneVikBase() {
		super();
	}

}
