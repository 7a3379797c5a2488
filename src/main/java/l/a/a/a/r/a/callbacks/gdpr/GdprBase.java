/*
 * Adds nothing to BaseController; GdprResultForwarder reads its inherited updateListener.
 */
package l.a.a.a.r.a.callbacks.gdpr;

import app.ui.controller.BaseController;

public class GdprBase extends BaseController {
}
