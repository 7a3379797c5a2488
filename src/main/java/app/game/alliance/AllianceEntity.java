/*
 * Empty final subclass of BaseController that adds no members of its own.
 */
package app.game.alliance;

import app.ui.controller.BaseController;

public final class AllianceEntity extends BaseController {}
