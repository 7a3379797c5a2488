/*
 * Empty controller type; everything comes from ExtendedController.
 */
package l.a.a.a.r.a.callbacks;

import app.ui.controller.ExtendedController;

public class RankingHostView extends ExtendedController {
	
	 public RankingHostView() {
        super();

	 }

}
