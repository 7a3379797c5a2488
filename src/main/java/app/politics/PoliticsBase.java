package app.politics;

import app.ui.controller.BaseController;

/**
 * Adds nothing to BaseController; the politics callbacks take it as their controller type.
 */
public class PoliticsBase extends BaseController {

	public PoliticsBase() {
		super();
	}

}
