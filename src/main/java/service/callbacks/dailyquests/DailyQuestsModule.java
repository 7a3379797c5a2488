/*
 * Empty BaseController subtype that several callbacks in this package take as a constructor
 * argument.
 */
package service.callbacks.dailyquests;

import app.ui.controller.BaseController;

public class DailyQuestsModule extends BaseController {
}
