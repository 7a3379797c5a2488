/*
 * Adds nothing to BaseController, so the updateListener that callbacks read through it is
 * inherited.
 */
package app.presenter.handlers;

import app.ui.controller.BaseController;

public class ServiceHandler extends BaseController {}
