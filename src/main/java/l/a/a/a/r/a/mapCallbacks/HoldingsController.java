/*
 * Loads the details of a map holding and hands them to a listener as a dialog request, and also
 * opens the chat tabs screen. Each load method builds an anonymous service callback bound to the
 * controller's view callback, creates the matching async service through AsyncServiceFactory and
 * starts it. When the entity arrives, the callback packs holdingId, x, y and holdingType into a
 * Bundle and sends listener a ServiceRequest for the matching dialog. The static Bundle builders
 * are also called by the separate per-holding callback classes, so the key names they write are
 * shared with them.
 */
package l.a.a.a.r.a.mapCallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ServiceRequest;
import app.ui.controller.ViewController;
import app.callbacks.ContainerController;
import client.game.android.core.mvc.view.chat.ChatTabFragment;
import map.allyenemy.holding.AllyEnemyHoldingActionsDialog;
import map.allyenemy.holding.AllyEnemyHoldingDialog;
import map.holding.dialog.MyHoldingDialog;
import map.holding.dialog.UnderConstructionDialog;
import app.util.BundleFactory;
import org.pelrirel.android.v6.mvc.entity.map.holdingsAllyEnemy.AllyEnemyHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.MyHoldingDialogEntity;
import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.UnderConstructionEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.allyEnemyHolding.AllyEnemyService;
import org.pelrirel.android.v6.mvc.service.map.personal.possesions.MyHoldingDialogService;

public class HoldingsController extends ContainerController {

    /**
     * Writes the same keys as holdingBundle plus subId; for holdingId h, x 2, y 5 and subId s the
     * Bundle holds holdingId=h, x=2, y=5, subId=s, and a null subId is stored as a null string.
     */
    public static Bundle holdingBundleWithSubId(String holdingId, int x, int y, String subId) {
        Bundle arg = BundleFactory.createWithStringAndInt("holdingId", holdingId, "x", x);
        arg.putInt("y", y);
        arg.putString("subId", subId);
        return arg;
    }

    /**
     * BundleFactory seeds the Bundle with holdingId and x, and y is added afterwards; for
     * holdingId h, x 2, y 5 the result has those three keys. Callers may add more keys, as the
     * load methods do with holdingType.
     */
    public static Bundle holdingBundle(String holdingId, int x, int y) {
        Bundle arg = BundleFactory.createWithStringAndInt("holdingId", holdingId, "x", x);
        arg.putInt("y", y);
        return arg;
    }

    /**
     * Opens ChatTabFragment, passing the last read chat index as the selected tab when it is not
     * 0.
     */
    public void openTabs() {
        int lastIndex = AppUtils.getLastReadChatIndex();
        Bundle args = null;
        // An index of 0 leaves args null, so no arg_selected_tab is sent; an index of 3 yields
        // arg_selected_tab=3.
        if (lastIndex != 0) {
            args = BundleFactory.createWithInt("arg_selected_tab", lastIndex);
        }
        // The request carries no entity and no arguments; the tab index reaches the callback only
        // through onCallbackEvent.
        ScreenRequest<Serializable> request = new ScreenRequest<Serializable>(
                ChatTabFragment.class, null, null);
        // onCallbackEvent receives the tab arguments before onResult delivers the request.
        callback.onCallbackEvent(request.viewClassName, args);
        callback.onResult(request);
    }

    /**
     * Asks AllyEnemyService for the holding at holdingId/x/y and, on a result, sends listener a
     * request for AllyEnemyHoldingDialog with holdingType added to the arguments.
     */
    public void loadAllyHolding(final int holdingType, final String holdingId, final int x,
                         final int y) {
        // The local name callback shadows the controller's field, so this.callback is needed to
        // pass the controller's view callback to the service callback.
        AbstractAsyncServiceCallback callback =
                new AbstractAsyncServiceCallback(this.callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E entity) {
                        // A null entity or a missing listener ends here, and nothing is reported
                        // to the listener.
                        if (listener != null && entity != null) {
                            Bundle args = holdingBundle(holdingId, x, y);
                            // holdingType is not sent to the service; it only goes into the Bundle
                            // handed to the listener.
                            args.putInt("holdingType", holdingType);
                            ServiceRequest<AllyEnemyHoldingsEntity, AllyEnemyHoldingDialog> request =
                                    new ServiceRequest<AllyEnemyHoldingsEntity,
                                            AllyEnemyHoldingDialog>
                                            (AllyEnemyHoldingDialog.class,
                                                    (AllyEnemyHoldingsEntity) entity, args);
                            listener.onResult(request, args);
                        }
                    }
                };
        AllyEnemyService async =
                AsyncServiceFactory.createAsyncService(AllyEnemyService.class, callback);
        async.load(holdingId, x, y);
    }

    /**
     * Uses the same AllyEnemyService load as loadAllyHolding, but wraps the result for
     * AllyEnemyHoldingActionsDialog instead of AllyEnemyHoldingDialog.
     */
    public void loadEnemyHolding(final int holdingType, final String holdingId, final int x,
                                 final int y) {
        final AbstractAsyncServiceCallback callback =
                new AbstractAsyncServiceCallback(this.callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E entity) {
                        if (listener != null && entity != null) {
                            Bundle args = holdingBundle(holdingId, x, y);
                            args.putInt("holdingType", holdingType);
                            ServiceRequest<AllyEnemyHoldingsEntity,
                                    AllyEnemyHoldingActionsDialog> request =
                                    new ServiceRequest<AllyEnemyHoldingsEntity,
                                            AllyEnemyHoldingActionsDialog>
                                            (AllyEnemyHoldingActionsDialog.class,
                                                    (AllyEnemyHoldingsEntity) entity, args);
                            listener.onResult(request, args);
                        }
                    }

                };
        AllyEnemyService async =
                AsyncServiceFactory.createAsyncService(AllyEnemyService.class, callback);
        async.load(holdingId, x, y);

    }

    /**
     * Loads holding details through MyHoldingDialogService.load and sends a MyHoldingDialog
     * request, built the same way, with holdingType in the Bundle.
     */
    public void loadMyHolding(final int holdingType, final String holdingId, final int x, final int y) {
        final AbstractAsyncServiceCallback callback =
                new AbstractAsyncServiceCallback(this.callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E entity) {
                        if (listener != null && entity != null) {
                            Bundle args = holdingBundle(holdingId, x, y);
                            args.putInt("holdingType", holdingType);
                            ServiceRequest<MyHoldingDialogEntity, MyHoldingDialog>
                                    request = new ServiceRequest<MyHoldingDialogEntity,
                                    MyHoldingDialog>
                                    (MyHoldingDialog.class, (MyHoldingDialogEntity) entity, args);
                            listener.onResult(request, args);
                        }
                    }
                };
        MyHoldingDialogService async =
                AsyncServiceFactory.createAsyncService(MyHoldingDialogService.class,
                        callback);
        async.load(holdingId, x, y);
    }

    /**
     * Shares MyHoldingDialogService with loadMyHolding but calls loadUnderConstructionInfo, and
     * casts the entity to UnderConstructionEntity for UnderConstructionDialog.
     */
    public void loadUnderConstruction(final int holdingType, final String holdingId,
                               final int x, final int y) {
        final AbstractAsyncServiceCallback callback =
                new AbstractAsyncServiceCallback(this.callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E entity) {
                        if (listener != null && entity != null) {
                            Bundle args = holdingBundle(holdingId, x, y);
                            args.putInt("holdingType", holdingType);
                            ServiceRequest<UnderConstructionEntity, UnderConstructionDialog>
                                    request = new ServiceRequest<UnderConstructionEntity,
                                    UnderConstructionDialog>
                                    (UnderConstructionDialog.class,
                                            (UnderConstructionEntity) entity, args);
                            listener.onResult(request, args);
                        }
                    }
                };
        MyHoldingDialogService async =
                AsyncServiceFactory.createAsyncService(MyHoldingDialogService.class,
                        callback);
        async.loadUnderConstructionInfo(holdingId, x, y);
    }

    /**
     * Listener for the results of the holding requests.
     */
    public interface HoldingListener {

        /**
         *
         * @param request the request holding the data returned from the service,
         *                or the returned data itself
         * @param args request arguments
         *                (x and y of the holding and some extra if needed), or null
         * @param <E> the entity type
         * @param <C> the invoker type
         */
        <E extends Serializable, C extends ViewController> void onResult(Object request, Bundle args);
    }

}
