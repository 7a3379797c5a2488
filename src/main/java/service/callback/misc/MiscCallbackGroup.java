/*
 * BaseController subclass adding no members; ResultDispatchCallback reads its inherited
 * updateListener.
 */
package service.callback.misc;

import app.ui.controller.BaseController;

public class MiscCallbackGroup extends BaseController {
}
