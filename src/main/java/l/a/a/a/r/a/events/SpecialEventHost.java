/*
 * Empty controller type; all behavior comes from BaseController.
 */
package l.a.a.a.r.a.events;

import app.ui.controller.BaseController;

public class SpecialEventHost extends BaseController {

	public SpecialEventHost() {
		super();
	}
}
