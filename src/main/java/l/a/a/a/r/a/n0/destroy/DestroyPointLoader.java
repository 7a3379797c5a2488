/*
 * Loads destroy information for a commercial point, a military point or a colony through
 * MyHoldingDialogService and forwards each answer to the controller's update listener. Each public
 * method builds its own anonymous callback that captures the name and coordinates, starts the
 * matching service load and returns at once. When a non-null result arrives, the callback builds a
 * bundle from the same name and coordinates. It then wraps the typed entity in a ServiceRequest
 * for the matching destroy fragment and passes the request and that bundle to updateListener.
 */
package l.a.a.a.r.a.n0.destroy;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ExtendedController;
import app.ui.controller.ServiceRequest;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import map.destroy.DestroyColonyFragment;
import map.destroy.DestroyCommercialPointFragment;
import map.destroy.DestroyMilitaryPointFragment;

import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyColonyEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyCommersialPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyMilitaryPointEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.personal.possesions.MyHoldingDialogService;

public class DestroyPointLoader extends ExtendedController {

    public void showDestroyCommercialPoint(final String name, final int x, final int y) {

        // The controller's own callback is passed to the superclass constructor; this local
        // variable shadows that field within the method.
        AbstractAsyncServiceCallback callback = new AbstractAsyncServiceCallback(this.callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                // A null result or a missing listener drops the answer; the listener is read when
                // the result arrives, not when the load starts.
                if (DestroyPointLoader.this.updateListener != null && result != null) {
                    // The bundle is built only when the result arrives, and the same instance goes
                    // both into the request and to the listener as its second argument.
                    Bundle bundle = HoldingsController.holdingBundle(name, x, y);
                    ServiceRequest<DestroyCommersialPointEntity, ?> request = new ServiceRequest<>(DestroyCommercialPointFragment.class,
                            (DestroyCommersialPointEntity) result, bundle);
                    DestroyPointLoader.this.updateListener.onResult(request, bundle);
                }
            }
        };
        AsyncServiceFactory.createAsyncService(MyHoldingDialogService.class, callback).loadDestroyCommersialPointInfo(name, x, y);
    }

    /**
     * Same flow as showDestroyCommercialPoint, but the result is cast to
     * DestroyMilitaryPointEntity and routed to DestroyMilitaryPointFragment.
     */
    public void showDestroyMilitaryPoint(final String name, final int x, final int y) {
        AbstractAsyncServiceCallback callback = new AbstractAsyncServiceCallback(this.callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                if (DestroyPointLoader.this.updateListener != null && result != null) {
                    Bundle bundle = HoldingsController.holdingBundle(name, x, y);
                    ServiceRequest<DestroyMilitaryPointEntity, ?> request = new ServiceRequest<>(DestroyMilitaryPointFragment.class,
                            (DestroyMilitaryPointEntity) result, bundle);
                    DestroyPointLoader.this.updateListener.onResult(request, bundle);
                }
            }
        };
        AsyncServiceFactory.createAsyncService(MyHoldingDialogService.class, callback).loadDestroyMillitaryPointInfo(name, x, y);
    }

    /**
     * Same flow again for colonies: a DestroyColonyEntity is opened in DestroyColonyFragment.
     */
    public void showDestroyColony(final String name, final int x, final int y) {
        AbstractAsyncServiceCallback callback = new AbstractAsyncServiceCallback(this.callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                if (DestroyPointLoader.this.updateListener != null && result != null) {
                    Bundle bundle = HoldingsController.holdingBundle(name, x, y);
                    ServiceRequest<DestroyColonyEntity, ?> request = new ServiceRequest<>(DestroyColonyFragment.class,
                            (DestroyColonyEntity) result, bundle);
                    DestroyPointLoader.this.updateListener.onResult(request, bundle);
                }
            }
        };
        AsyncServiceFactory.createAsyncService(MyHoldingDialogService.class, callback).loadDestroyColonyInfo(name, x, y);
    }
}
