/*
 * Empty BaseController subclass with no members of its own; MapSearchTabCallback takes it as a
 * constructor argument.
 */
package app.mvc.service.callback;

import app.ui.controller.BaseController;

public class SearchActionBase extends BaseController {
}
