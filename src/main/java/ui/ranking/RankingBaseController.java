/*
 * Adds nothing to BaseController and serves as the controller parameter type of
 * ForwardingCallback.
 */
package ui.ranking;

import app.ui.controller.BaseController;

public class RankingBaseController extends BaseController {

}
