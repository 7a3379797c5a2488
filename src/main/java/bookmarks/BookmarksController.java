/*
 * Empty BaseController subtype; its type is what the bookmark callbacks take as their controller.
 */
package bookmarks;

import app.ui.controller.BaseController;

public class BookmarksController extends BaseController {
}
