/*
 * Shows one alliance from the rankings in a loading dialog and lets the player view, join or apply
 * to it. onViewInflated fills the avatar, counts, name, open status and past-era experience from
 * the controller's alliance, or dismisses the dialog when none is loaded. getExtraButtons builds
 * action buttons with ids 0, 1 and 2, and onClick maps each id to an async service call whose
 * result goes to the presenter's callback, then closes the dialog.
 */
package ranking.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.alliance.home2.AllianceHomeCallback;
import app.alliance.home2.AllianceHomeScreen;
import app.ui.callback.misc.AllianceMembersCallback;
import app.ui.dialog.BaseLoadingDialog;

import alliance.application.AllianceApplicationFragment;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvcfork.service.FAllianceAplicationService;
import org.pelrirel.android.v6.mvcfork.service.FAllianceMembersAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class RankingAllianceDialog extends BaseLoadingDialog<RankingAlliancesDialogEntity, AllianceHomeScreen> {

	/**
	 * Empty marker type, used so DialogCallback can be handed to AllianceHomeCallback for the join
	 * action.
	 */
	public interface AllianceActionCallback {
	}

	/**
	 * Carries the dialog that started an alliance action, so a failure toast can use its activity.
	 */
	public static class DialogCallback implements AllianceActionCallback {
		public final RankingAllianceDialog dialog;

		public DialogCallback(RankingAllianceDialog dialog) {
			this.dialog = dialog;
		}
	}

	@Override
	public void onViewInflated(View view) {
		applyContentPadding();
		setDividerVisibility(View.GONE);
		// Without an alliance there is nothing to show; the state-loss variant lets the dismiss
		// run even after state was saved.
		if (controller == null || controller.getAlliance() == null) dismissAllowingStateLoss();
		else {
			RankingAlliancesDialogEntity.Alliance alliance = controller.getAlliance();
			URLImageView icon = (URLImageView) view.findViewById(R.id.dialog_ranking_alliance_iv_avatar);
			icon.loadUrl(alliance.getAvatarUrl(), getResources().getDimensionPixelSize(R.dimen.dp70), getResources().getDimensionPixelSize(R.dimen.dp70));
			((TextView) view.findViewById(R.id.dialog_ranking_alliance_tv_members)).setText(formatNumber(alliance.getMemberCount()));
			((TextView) view.findViewById(R.id.dialog_ranking_alliance_tv_points)).setText(formatNumber(alliance.getPoints()));
			((TextView) view.findViewById(R.id.dialog_ranking_alliance_tv_military)).setText(formatNumber(alliance.getMilitaryPoints()));

			TextView names;
			names = (TextView) view.findViewById(R.id.alliance_name);
			names.setText(alliance.getName());

			TextView status = (TextView) view.findViewById(R.id.alliance_status);

			if(alliance.isAllianceOpenForMembers())
				status.setText(R.string.alliance_status_open);
			else
				status.setText(R.string.alliance_status_close);

			// Shows only the text after the first colon, e.g. "Era: 1200" splits into "Era" and "
			// 1200", and the leading space is removed to give "1200"; with no colon the group's
			// visibility is left as the layout sets it.
			if (alliance.getPastEraExperience() != null && !alliance.getPastEraExperience().equals("")) {
				TextView exp = (TextView) view.findViewById(R.id.alliance_experiance);
				String[] parts = alliance.getPastEraExperience().split(":");
				if (parts.length > 1) {
					view.findViewById(R.id.exp_group).setVisibility(View.VISIBLE);
					String value;
					value = parts[1];

					// Removes just one leading space; further spaces stay.
					if (value.startsWith(" ")) {
						value = value.replaceFirst(" ", "");
					}

					exp.setText(value);
				}
			}

			setupButtons();
		}
	}

	@Override
	public Bundle createArguments() {
		// The base dialog reads its layout from this argument key.
		return BundleFactory.withInt("layout_r_id", R.layout.dialog_ranking_alliance_fork);
	}

	public String formatNumber(long number) {
		return NumberUtils.formatObject(number);
	}

	@Override
	public void onClick(View v) {
		soundFx.playSound();
		switch (v.getId()) {
			// Case values match the ids given in getExtraButtons: 0 loads the member list, 1
			// joins, 2 opens the application form.
			case 0:
				AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new AllianceMembersCallback(presenter, presenter.callback, controller.getAlliance().getId())).loadMembers(controller.getAlliance().getId());
				break;
			case 1:
				AsyncServiceFactory.createAsyncService(FAllianceMembersAsyncService.class, new AllianceHomeCallback(presenter, presenter.callback, new DialogCallback(this))).joinAlliance(controller.getAlliance().getId());
				break;
			case 2:
				AsyncServiceFactory.createAsyncService(FAllianceAplicationService.class, new AsyncServiceCallbackForView(presenter.callback, AllianceApplicationFragment.class)).loadApplyForm(controller.getAlliance().getId());
				break;
			default:
				break;
		}
		// Runs for every click, including unknown ids; the service calls finish asynchronously
		// after the dialog closes.
		dismissAllowingStateLoss();
	}

	@Override
	public List<Button> getExtraButtons() {
		// Empties the inherited button list before a fresh set is built.
		buttons.clear();
		List<Button> buttonList = new ArrayList<Button>(2);
		IOButton viewAlliance = new IOButton(getActivity());
		viewAlliance.setText(R.string.ranking_view_alliance);
		viewAlliance.setId(0);
		viewAlliance.setOnClickListener(this);
		buttonList.add(viewAlliance);

		// With no controller or alliance only the view button is offered.
		if (controller == null) return buttonList;
		RankingAlliancesDialogEntity.Alliance alliance = controller.getAlliance();
		if(alliance == null) return buttonList;
		// Join takes priority over apply; both need no pending application, so apply appears only
		// when joining is not possible, e.g. for a closed alliance that accepts applications.
		if (alliance.canJoinAlliance() && alliance.isAllianceOpenForMembers() && !alliance.hasCurrentApplication()) {
			IOButton join = new IOButton(getActivity());
			join.setText(R.string.join_title);
			join.setId(1);
			join.setOnClickListener(this);
			buttonList.add(join);
		} else if (alliance.canApplyToAlliance() && !alliance.hasCurrentApplication()) {
			IOButton apply = new IOButton(getActivity());
			apply.setText(R.string.apply_in_alliance);
			apply.setId(2);
			apply.setOnClickListener(this);
			buttonList.add(apply);
		}
		return buttonList;
	}
}
