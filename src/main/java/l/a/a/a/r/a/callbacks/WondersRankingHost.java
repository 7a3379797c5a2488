package l.a.a.a.r.a.callbacks;

import app.ui.controller.BaseController;

/**
 * Only BaseController behaviour; the wonder ranking callbacks deliver through its updateListener.
 */
public class WondersRankingHost extends BaseController {
	
	 public WondersRankingHost() {
        super();
	 }
}
