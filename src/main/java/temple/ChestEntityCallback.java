/*
 * Merges an items response into a temple chest entity supplied at construction, then shows that
 * chest in the temple tabs view. The chest object is changed in place, so any other code holding
 * the same instance sees the new messages, items and diamond count.
 */
package temple;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;
import l.a.a.a.r.c.temple.TempleTabsView;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChestsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Copies the received items data into the given chest entity and shows it.
 */
public class ChestEntityCallback extends AbstractAsyncServiceCallback {
	/**
	 * The very instance the caller passed in; each result updates it rather than replacing it.
	 */
	public final TempleChestsEntity chest;

	public ChestEntityCallback(TempleController controller, Callback callback,
							   TempleChestsEntity outerChest) {
		super(callback);
		this.chest = outerChest;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		if (callback != null) {
			// The result must be an ImperialItemsBaseEntity or this cast throws.
			ImperialItemsBaseEntity imperialEntity = (ImperialItemsBaseEntity) entity;
			this.chest.setMessages(imperialEntity.getMessages());
			this.chest.setIoItems(imperialEntity.getImperialItems());
			this.chest.setAvailableDiamonds(imperialEntity.getAvailableDiamonds());
			// The request carries the updated chest, not the raw service entity.
			ScreenRequest<TempleChestsEntity> screenRequest = new ScreenRequest<>(TempleTabsView.class, chest, null);
			callback.onResult(screenRequest);
		}


	}
}
