/*
 * A controller that declares no members of its own, so everything it does comes from
 * BaseController.
 */
package app.news.callback;

import app.ui.controller.BaseController;

public class NewsController extends BaseController {
}
