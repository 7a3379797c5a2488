/*
 * Empty BaseController subclass whose inherited updateListener receives results from these
 * callbacks.
 */
package app.game.alliance.callback;

import app.ui.controller.BaseController;

public class AllianceApplicationEntity extends BaseController  {}
