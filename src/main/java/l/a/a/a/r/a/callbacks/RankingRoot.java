/*
 * Empty controller type inheriting all behavior from BaseController.
 */
package l.a.a.a.r.a.callbacks;

import app.ui.controller.BaseController;

public class RankingRoot extends BaseController {
	
	 public RankingRoot() {
        super();

	 }

}
