/*
 * Reloads a holding dialog and picks the next step from the answer. A blocking or type-six message
 * goes to the updateListener. The current village is reloaded through VillageLoadCallback. For any
 * other holding, either personal missions are reloaded or the dialog model is re-applied with null
 * params.
 */
package app.map.holding;

import java.io.Serializable;

import app.ui.helpers.AppUtils;
import app.ui.controller.ExtendedController;
import app.ui.list.AbstractView;
import app.ui.list.BaseDialogFragment;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.personal.possesions.MyHoldingDialogService;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;

public class HoldingDialogAction extends ExtendedController {
	/**
	 * refreshMissions decides whether personal missions are reloaded afterwards. For the current
	 * village it is only handed on to VillageLoadCallback.
	 */
	public void reloadHolding(String villageID, int requestId, boolean refreshMissions) {
		MyHoldingDialogService service = AsyncServiceFactory
				.createAsyncService(MyHoldingDialogService.class, new AbstractAsyncServiceCallback(callback) {

					@SuppressWarnings("unchecked")
					@Override
					public <E extends Serializable> void onServiceResult(E result) {
						// Nothing happens when the result is null or no updateListener is set, so
						// no follow-up runs in those cases.
						if (updateListener != null && result != null) {
							MessageEntity messageEntity = (MessageEntity) result;
							if (AbstractView.hasBlockingMessage(messageEntity)
									|| AbstractView.hasTypeSixMessage(messageEntity)) {
								// The raw result goes to the listener with a null second argument.
								// No screen request is made.
								updateListener.onResult(result, null);
							} else {
								// The holding is the current village: reload it first
								int currentVillageId = AppUtils.parseDigits(villageID);
								// For example, if villageID parses to 42 and currentEntityId is
								// 42, the village path runs. Any other number falls through to the
								// missions or params choice.
								if (currentVillageId == PelriRelV6App.currentEntityId) {
									AsyncServiceFactory.getVillageAsyncService(
											new VillageLoadCallback(HoldingDialogAction.this,
													HoldingDialogAction.this.callback, refreshMissions))
											.loadCurrentVillage();
								} else {
									if (refreshMissions) {
										// The owner's own callback is used so that
										// AllianceInfoCallback's screen request reaches the
										// controller, not this anonymous callback.
										AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
												new AllianceInfoCallback(HoldingDialogAction.this,
														HoldingDialogAction.this.callback)).loadPersonalMissions();
									} else {
										// model must be a BaseDialogFragment here, or this cast
										// throws ClassCastException.
										BaseDialogFragment dialogView = (BaseDialogFragment) model;
										dialogView.applyParams(null);
									}
								}
							}
						}
					}
				});
		// destroy(requestId) is the only call made on the service built above. Any result it
		// yields goes to the anonymous callback.
		service.destroy(requestId);
	}
}
