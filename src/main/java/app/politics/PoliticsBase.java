package app.politics;

import app.ui.controller.ScreenController;

/**
 * Adds nothing to ScreenController; the politics callbacks take it as their controller type.
 */
public class PoliticsBase extends ScreenController {

	public PoliticsBase() {
		super();
	}

}
