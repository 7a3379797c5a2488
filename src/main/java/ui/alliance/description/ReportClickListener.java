/*
 * Handles the update or report button in the description footer, either opening the description
 * editor or showing a report dialog for the own alliance's unreported items.
 */
package ui.alliance.description;

import android.view.View;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

public class ReportClickListener implements View.OnClickListener {

	public final AllianceDescriptionFragment fragment;
	/**
	 * Receives hasRights from the fragment, so for another alliance it selects the update action.
	 */
	public final boolean showReport;
	public ReportClickListener(AllianceDescriptionFragment fragment, boolean showReport) {
		this.fragment = fragment;
		this.showReport = showReport;
	}
	@Override
	public void onClick(View v) {
		fragment.playSoundFx();
		if (showReport && !fragment.isOwnAlliance) {
			fragment.controller.openDescriptionEdit();
			return;
		}
		if (fragment.isOwnAlliance) {
			if (fragment.model.isAvatarReported()
					&& fragment.model.isDescriptionReported()) {
				// Nothing is left to report once both items are reported.
				return;
			}
			// -1 is passed in place of the text for an item already reported; with only the
			// description reported, only the avatar text is given.
			int avatarTextRes = fragment.model.isAvatarReported() ? -1 
					: R.string.alliance_description_report_avatar;
			int descTextRes = fragment.model.isDescriptionReported() ? -1
					: R.string.alliance_description_report_description;
			
			ButtonDialog dialog = 
					AppUtils.showLayoutDialog(fragment.getStringRes(R.string.alliance_description_report_title), 
							null, -1, avatarTextRes, descTextRes, 
							new ReportDialogListener(fragment));
			dialog.dismissListeners.add(new ReportDismissListener(fragment));
			dialog.show(fragment.getFragmentManager(),
					"AllianceDescriptionView");
		}
	}
	
}
