/*
 * BaseController that additionally exposes a public ButtonDialog.Marker model field.
 */
package app.ui.controller;

import app.ui.dialog.ButtonDialog;

public abstract class ExtendedController extends BaseController {

    public ButtonDialog.Marker model;
}
