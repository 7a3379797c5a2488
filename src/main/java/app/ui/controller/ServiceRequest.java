/*
 * Bundles a loading-dialog class with the entity and arguments it is to show; the bound on C ties
 * the dialog to the same entity type E.
 */
package app.ui.controller;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.dialog.BaseLoadingDialog;

public class ServiceRequest<E extends Serializable, C extends BaseLoadingDialog<E, ?>> {

    public Class<C> viewClass;

    public E entity;

    public Bundle bundle;

    public ServiceRequest(Class<C> viewClass, E entity,
                          Bundle bundle) {
        this.viewClass = viewClass;
        this.entity = entity;
        this.bundle = bundle;
    }
}
