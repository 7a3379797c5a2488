/*
 * Merges an items result into an existing BuildScreenEntity and shows it again. Messages, imperial
 * items and available diamonds are copied from the ImperialItemsBaseEntity result onto the held
 * entity, which is then sent for the screen class of the stored build type.
 */
package app.build.callbacks;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class BuildScreenUpdateCallback extends AbstractAsyncServiceCallback {

    /**
     * Changed in place by each result, so any other holder of this reference sees the merged
     * values.
     */
    public final BuildScreenEntity entity;
    public final int buildType;

    public BuildScreenUpdateCallback(BuildScreenController controller, ViewController.Callback callback,
                              BuildScreenEntity entity , int buildType) {
        super(callback);
        this.entity = entity;
        this.buildType = buildType;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ImperialItemsBaseEntity imperialItemsBaseEntity = (ImperialItemsBaseEntity) result;
            entity.setMessages(imperialItemsBaseEntity.getMessages());
            entity.setImperialItems(imperialItemsBaseEntity.getImperialItems());
            entity.setAvailableDiamonds(imperialItemsBaseEntity.getAvailableDiamonds());
            // No Bundle is passed, unlike the initial load in BuildScreenLoader.
            ScreenRequest<BuildScreenEntity> request =
                    new ScreenRequest<>(BuildScreenController.getCategoryClass(buildType), entity, null);
            callback.onResult(request);
        }
    }

}
