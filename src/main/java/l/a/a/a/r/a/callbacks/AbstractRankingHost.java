/*
 * Empty abstract controller type; all behavior comes from BaseController.
 */
package l.a.a.a.r.a.callbacks;

import app.ui.controller.BaseController;

public abstract class AbstractRankingHost extends BaseController {

}
