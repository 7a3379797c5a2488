/*
 * Empty controller type that inherits all behavior from ExtendedController.
 */
package l.a.a.a.r.a.callbacks;

import app.ui.controller.ExtendedController;

public class RankingHost extends ExtendedController {
	
	 public RankingHost() {
        super();

	 }


}
