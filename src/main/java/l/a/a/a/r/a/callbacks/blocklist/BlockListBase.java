/*
 * Adds nothing to BaseController; BlockListCallback takes it as its first argument.
 */
package l.a.a.a.r.a.callbacks.blocklist;

import app.ui.controller.BaseController;

public class BlockListBase extends BaseController {}
