/*
 * Describes one screen to show: the target view's class name, the entity it displays, its
 * arguments, and flags for caching and clearing the back stack. Controllers build one per service
 * reply and pass it to ViewController.Callback.onResult.
 */
package app.ui.controller;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.list.ListContract;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;

/**
 * Screen request contains details about the target view.
 *
 * @param <E> the type of the entity which the view handles
 */
public class ScreenRequest<E extends Serializable> {

    public String viewClassName;

    public E payload;

    public Bundle arguments;

    public boolean cacheable = false;

    public boolean clearStack = false;

    /**
     * Once remote config has loaded, a ViewForked annotation on the class redirects the request to
     * the class named in it. Before that, or without the annotation, the given class's own name is
     * used, and a null class gives a null name.
     */
    public ScreenRequest(Class<? extends ListContract> viewClass, E result, Bundle arguments) {
        String viewClassName = null;
        if(PelriRelV6App.isRemoteConfigLoaded) {
            if (viewClass != null) {
                ViewForked annotation = viewClass.getAnnotation(ViewForked.class);
                if (annotation != null) {
                    viewClassName = annotation.value().getCanonicalName();
                } else {
                    viewClassName = viewClass.getCanonicalName();
                }
            }
        }else{
            if(viewClass != null) viewClassName = viewClass.getCanonicalName();
        }
        this.viewClassName = viewClassName;
        this.payload = result;
        this.arguments = arguments;
    }

    /**
     * Takes the name as given, with no annotation lookup.
     */
    public ScreenRequest(String viewClass, E result, Bundle arguments) {
        this.viewClassName = viewClass;
        this.payload = result;
        this.arguments = arguments;
    }
}
