/*
 * Empty BaseController subclass whose updateListener receives forwarded alliance results.
 */
package app.service.callbacks;

import app.ui.controller.BaseController;

public class OwnedForwarderBase extends BaseController {
    // Marker class
}
