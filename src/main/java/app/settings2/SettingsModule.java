/*
 * Empty final BaseController subclass; DelegatingCallback reads its inherited updateListener
 * field.
 */
package app.settings2;

import app.ui.controller.BaseController;

public final class SettingsModule extends BaseController {
}
