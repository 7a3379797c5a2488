/*
 * Copies the x and y of a SearchPlayersEntity result into a Bundle and requests GlobalMapFragment
 * with no entity. clearStack is set on the request before it goes to the callback.
 */
package app.mvc.service.callback;

import android.os.Bundle;

import java.io.Serializable;

import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SearchPlayersCallback extends AbstractAsyncServiceCallback {
    public SearchPlayersCallback(AttackStep2Action action, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        Bundle bundle = new Bundle();
        // Nothing here is null-checked: a null result throws NullPointerException at getX, and a
        // null callback throws at onResult.
        SearchPlayersEntity entity = (SearchPlayersEntity) result;
        bundle.putInt("x", entity.getX());
        bundle.putInt("y", entity.getY());
        final ScreenRequest request = new ScreenRequest<>(GlobalMapFragment.class, null, bundle);
        request.clearStack = true;
        callback.onResult(request);
    }
}
