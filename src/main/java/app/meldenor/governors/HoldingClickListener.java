/*
 * Handles a tap on a holding's slot and plays a sound first. A governor slot with holding number
 * 1, on the adapter that allows the emperor case, opens an information dialog instead. Every other
 * slot asks the server for the choices for that holding, sending a bundle with the holding's type,
 * id and number and the button text chosen in getView. EmperorDialogListener hides the loading
 * indicator when the dialog closes.
 */
package app.meldenor.governors;

import android.os.Bundle;
import android.view.View;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.IGeneralGovernorHolding;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.generalsindefense.SelectGeneralGovernorAsyncService;

import l.a.a.a.r.a.i0.generalsindefense.GeneralsInDefenseBaseController;
import l.a.a.a.r.a.i0.generalsindefense.SelectGeneralInDefenseCallback;
import l.a.a.a.r.a.i0.generalsindefense.SelectGovernorCallback;

public class HoldingClickListener implements View.OnClickListener {
	public final IGeneralGovernorHolding holding;
	public final String buttonText;
	public final GeneralsGovernorsFragment.HoldingAdapter adapter;

	public HoldingClickListener(GeneralsGovernorsFragment.HoldingAdapter adapter, IGeneralGovernorHolding holding, String buttonText) {
		this.adapter = adapter;
		this.holding = holding;
		this.buttonText = buttonText;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.playSoundFx();
		int holdingType = holding.getType();
		// Example: in governors mode, a number 1 holding in the provinces grid opens the dialog,
		// while a number 1 holding in the colony grid goes to the request.
		if (adapter.fragment.getHoldingMode() == 2 && holding.getNumber() == 1 && adapter.emperorAllowed) {
			ButtonDialog newResDialog = AppUtils.newResDialog(8, R.string.governor_emperor_dialog_header,
					R.string.governor_emperor_dialog_information, null);
			ButtonDialog.DismissListener listener = new EmperorDialogListener(adapter);
			newResDialog.dismissListeners.add(listener);
			newResDialog.show(adapter.fragment.getFragmentManager(), "AbstractGeneralsGovernorsView");
		} else {
			int holdingId = holding.getId();
			int number = holding.getNumber();
			// The key holding_id matches the one ChooseHoldingClickListener reads from its
			// fragment's params.
			Bundle params = new Bundle();
			params.putInt("holding_type", holdingType);
			params.putInt("holding_id", holdingId);
			params.putInt("holdingNumber", number);
			params.putString("selected_button_text", buttonText);
			// Generals mode selects a general in defense and governors mode selects a governor;
			// any other mode sends nothing.
			if (adapter.fragment.getHoldingMode() == 1) {
				GeneralsInDefenseBaseController controller = (GeneralsInDefenseBaseController) adapter.fragment.controller;
				SelectGeneralGovernorAsyncService service = AsyncServiceFactory.createAsyncService(SelectGeneralGovernorAsyncService.class,
						new SelectGeneralInDefenseCallback(controller, controller.callback, params));
				service.selectGeneralInDefense(holdingId);
			} else if (adapter.fragment.getHoldingMode() == 2) {
				GeneralsInDefenseBaseController controller = (GeneralsInDefenseBaseController) adapter.fragment.controller;
				SelectGeneralGovernorAsyncService service = AsyncServiceFactory.createAsyncService(SelectGeneralGovernorAsyncService.class,
						new SelectGovernorCallback(controller, controller.callback, params));
				service.selectGovernor(holdingId);
			}
		}
	}
}
