/*
 * Handles the donate-army button for one holding. After the click sound, it refuses with an error
 * message when the parent listener's holding type is 22, 8, 21 or 10, or when the holding has no
 * fortress. Otherwise it stores the distance and id in the holdings fragment's params and loads
 * the army tabs through a BundledCallback carrying those params. It then closes the enclosing
 * dialog.
 */
package app.village.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.pelvetor.army.PelveTorArmyAsyncService;

import app.callbacks.BundledCallback;
import app.callbacks.GameMenuController;
import model.selectable.DetailedSelectable;

public class ArmyDonateClickListener implements View.OnClickListener {
    /**
     * Gives access to the holding type and, through its own fragment field, to the
     * VillageHoldingsFragment used for the sound, error messages and params.
     */
    public final AllianceHoldingClickListener fragment;
    public final DetailedSelectable holding;

    public ArmyDonateClickListener(AllianceHoldingClickListener fragment, DetailedSelectable holding) {
        this.fragment = fragment;
        this.holding = holding;
    }

    @Override
    public void onClick(View view) {
        fragment.fragment.playSoundFx();
        AllianceHoldingClickListener allianceHoldingClickListener = fragment;
        int i = allianceHoldingClickListener.holdingType;

        // The type check comes before the fortress check, so a holding of type 8 gets the
        // cannot-donate message even when it has a fortress.
        boolean b = 22 == i || 8 == i || 21 == i || 10 == i;

        if (b) {
            fragment.fragment.showErrorCode(R.string.alliance_holdings_cant_donate_army);
            return;
        }

        boolean xp = holding.hasFortress();
        if (!xp) {
            fragment.fragment.showErrorCode(R.string.alliance_holdings_donate_no_fortress);
            return;
        }
		
		int id = holding.getId();
		int distance = holding.getDistance();
		VillageHoldingsFragment holdingsFragment = fragment.fragment;
		// The values go into the fragment's own Bundle, which is then passed to BundledCallback.
		// The id is stored as text, so 42 becomes "42".
		if (holdingsFragment.params == null) {
			holdingsFragment.params = new Bundle();
		}
		holdingsFragment.params.putInt("distance", distance);
		holdingsFragment.params.putString("holdingId", String.valueOf(id));
		GameMenuController controller = (GameMenuController) holdingsFragment.controller;
		Bundle params = holdingsFragment.params;
		PelveTorArmyAsyncService asyncService = AsyncServiceFactory.createAsyncService(
				PelveTorArmyAsyncService.class,
				new BundledCallback(controller, controller.callback, params));
		asyncService.loadTabs();
		// Only a DialogFragment parent is dismissed; dismissAllowingStateLoss also works after the
		// state has been saved.
		Fragment parentFragment = holdingsFragment.getParentFragment();
		if (parentFragment != null && parentFragment instanceof DialogFragment) {
			((DialogFragment) parentFragment).dismissAllowingStateLoss();
		}
    }
}
