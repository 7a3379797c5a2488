/*
 * Handles button 1001 by dismissing the dialog and opening the resource packs at the dialog's
 * maxResourceIndex through the owner's controller. Other ids are ignored.
 */
package app.build.screen;

import android.os.Bundle;

import app.cost.ResourceCostFragment;
import app.ui.dialog.ButtonDialog;

public class ResearchDialogListener implements ButtonDialog.ButtonListener {

		public final BuildScreen owner;

		public ResearchDialogListener(BuildScreen owner) {
			this.owner = owner;
		}

		@Override
		public void onButtonClick(ButtonDialog dialog, Bundle args, int id) {
			switch(id) {
				case 1001:
					dialog.dismiss();
					// The dialog must be a ResourceCostFragment, or this cast throws.
					int resourceIndex = ((ResourceCostFragment) dialog).maxResourceIndex;
					owner.controller.openResourcePacks(resourceIndex);
					break;
			}
		}
	}
