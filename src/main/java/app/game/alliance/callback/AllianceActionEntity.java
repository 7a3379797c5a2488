/*
 * Empty BaseController subclass whose inherited updateListener receives results from
 * AllianceInfoCallback.
 */
package app.game.alliance.callback;

import app.ui.controller.BaseController;

public class AllianceActionEntity extends BaseController {}
