/*
 * Dialog for a neutral NPC province on the global map, laid out with the rally point layout.
 * onViewInflated reads the coordinates and ids from the arguments and fills the fields from
 * this.controller. createMapButtons builds the action list and stores the annex and vassal
 * permissions. onClick starts the bookmark, attack, spy, annex or vassal request through the
 * presenter's callbacks and then closes the dialog.
 */
package app.map.alliance.possessions;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import game.client.app.core.common.utils.DialogUtils;
import app.service.callbacks.AnnexScreenCallback;
import app.service.callbacks.AttackWithTertiaryCallback;
import app.service.callbacks.SendSpiesWithTertiaryCallback;
import app.service.callbacks.TertiaryOwnerBase;
import app.service.callbacks.TertiaryResultForwarder;
import app.ui.dialog.GlobalMapBaseDialog;
import app.ui.helpers.AppUtils;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.NpcEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.map.found.FoundOptionsService;

public class NpcHoldingDialog extends
		GlobalMapBaseDialog<NpcEntity, TertiaryOwnerBase> {
	/**
	 * Coordinates and ids come from the arguments in onViewInflated and are used by the click
	 * handlers; subId names the NPC target, and holdingId is used only for bookmarks.
	 */
	public int posX;
	public int posY;
	public String subId;
	public String holdingId;
	/**
	 * Filled only in createMapButtons from the entity's actions; they stay false when the entity
	 * has no actions.
	 */
	public boolean canAnnex;
	public boolean canMakeVassal;

	@Override
	public void onViewInflated(View v) {
		applyContentPadding();
		Bundle args = getArguments();
		posX = args.getInt("x");
		posY = args.getInt("y");
		subId = args.getString("subId");
		holdingId = args.getString("holdingId");

		TextView tvX = (TextView) v.findViewById(R.id.x);
		tvX.setText(String.valueOf(posX));
		TextView tvY = (TextView) v.findViewById(R.id.y);
		tvY.setText(String.valueOf(posY));
		TextView tvDistance = (TextView) v.findViewById(R.id.tvDistance);
		tvDistance.setText(String.valueOf(this.controller.getDistance()));

		// The layout's player and alliance fields are relabelled here to show level and total army
		// instead.
		TextView tvLevel = (TextView) v.findViewById(R.id.user_name);
		tvLevel.setText(getString(R.string.level));

		TextView tvValue = (TextView) v.findViewById(R.id.tvName);
		tvValue.setText(String.valueOf(this.controller.getLevel()));

		TextView tvArmy = (TextView) v.findViewById(R.id.allince);
		tvArmy.setText(getString(R.string.command_center_deployment_total_army));

		TextView tvArmyValue = (TextView) v.findViewById(R.id.tvAlliance);
		tvArmyValue.setText(String.valueOf(this.controller.getTotalArmyCount()));

		// The title is formatted with the entity id and replaces the static title set through
		// createArguments.
		String title = LocaleHelper.format(
				getString(R.string.npc_dialog_title), this.controller.getId());
		titleView.setText(title);
	}

	@Override
	public Bundle createArguments() {
		Bundle arguments = new Bundle();
		arguments.putInt("title_txt_id", R.string.neutral_province);
		arguments.putInt("layout_r_id_scrollable",
				R.layout.view_map_rally_point_dialog);
		return arguments;
	}

	@Override
	public List<GlobalMapButton> createMapButtons() {
		List<GlobalMapButton> buttons = new ArrayList<>();
		// Annex (24) and vassal (25) are added first and whatever the flags say. The attack, spy
		// and bookmark buttons follow only when actions exist and allow them.
		buttons.add(new GlobalMapButton(getActivity(), getString(R.string.annex),
				this, 24));
		buttons.add(new GlobalMapButton(getActivity(), getString(R.string.turn_into_vassal),
				this, 25));
		NpcEntity.AvailableActions actions = this.controller.getAvailableActions();
		if (actions != null) {
			if (actions.getCanAttack()) {
				GlobalMapButton attackButton = new GlobalMapButton(getActivity(),
						getString(R.string.alliance_possesions_attack), this,
						ResourceHelper.ID_BUTTON_ATTACK);
				buttons.add(attackButton);
			}
			if (actions.getCanSpy()) {
				GlobalMapButton spyButton = new GlobalMapButton(getActivity(),
						getString(R.string.alliance_possesions_spy), this,
						ResourceHelper.ID_BUTTON_SCOUT);
				buttons.add(spyButton);
			}
			if (actions.getCanAddBookmark()) {
				GlobalMapButton bookmarkButton = new GlobalMapButton(
						getActivity(),
						getString(R.string.alliance_possesions_bookmark), this,
						ResourceHelper.ID_BUTTON_BOOKMARK);
				buttons.add(bookmarkButton);
			}

			// Annex and vassal buttons are always shown; these flags decide what a tap does
			canAnnex = actions.getCanAnnex();
			canMakeVassal = actions.getCanTurnIntoVassal();
		}

		return buttons;
	}

	/**
	 * Shared by the attack and vassal paths: holding type 7, target subId, and attack_type 3,
	 * which the plain attack path overwrites with 1.
	 */
	public final Bundle createAttackBundle() {
		Bundle extras = new Bundle();
		extras.putString("attack_target_id", subId);
		extras.putInt("attack_holding_type", 7);
		extras.putBoolean("attack_from_global_map", true);
		extras.putBoolean("turn_into_vassal_attack_annex", true);
		extras.putInt("attack_type", 3);
		return extras;
	}

	@Override
	public void onClick(View v) {
		// The base dialog handles the click first. From here on, this.controller gives the
		// province data and the local controller (the presenter) is given to each service
		// callback.
		super.onClick(v);
		TertiaryOwnerBase controller = this.presenter;
		switch (v.getId()) {
		case ResourceHelper.ID_BUTTON_BOOKMARK:
			AsyncServiceFactory
					.getTerrainService(new TertiaryResultForwarder(controller,
							controller.callback))
					.addBookmark(holdingId, posX, posY);
			dismiss();
			break;
		case ResourceHelper.ID_BUTTON_ATTACK:
			Bundle extras = createAttackBundle();
			extras.putBoolean("is_exclusive", this.controller.isExclusive());
			extras.putBoolean("attack_from_global_map_on_npc", true);
			// Bundle.putInt replaces the 3 set by createAttackBundle, so a normal attack goes out
			// with attack_type 1. The vassal path keeps 3.
			extras.putInt("attack_type", 1);

			AttackAsyncService service = AsyncServiceFactory.createAsyncService(
					AttackAsyncService.class, new AttackWithTertiaryCallback(
							controller, controller.callback, extras));

			service.load();

			dismiss();
			break;
		case ResourceHelper.ID_BUTTON_SCOUT:
			// Spying needs a numeric NPC id, so only the digits are taken from subId, and
			// spyExtras tags the target as holding type 7.
			int npcId = AppUtils.parseDigits(subId);
			int targetX = posX;
			int targetY = posY;
			Bundle spyExtras = new Bundle();
			spyExtras.putInt("holdingType", 7);
			AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class,
					new SendSpiesWithTertiaryCallback(controller,
							controller.callback, spyExtras))
					.loadSendSpiesNPC(npcId, targetX, targetY);
			dismiss();
			break;
		case 24:
			// A tap without permission shows an error and leaves the dialog open; with permission,
			// annex information for these coordinates is loaded and the dialog closes.
			if (canAnnex) {
				String annexNpcId = subId;
				int annexTargetX = posX;
				int annexTargetY = posY;
				AnnexScreenCallback annexScreenCallback = new AnnexScreenCallback(controller,
						controller.callback, annexNpcId, annexTargetX, annexTargetY);
				AsyncServiceFactory
						.createAsyncService(
								FoundOptionsService.class, annexScreenCallback)
						.loadAnnexInformation(annexTargetX, annexTargetY, false);
				dismiss();
			} else {
				app.animation.flash.AppUtils.newErrorResDialog(R.string.map_disabled_action_annex)
						.show(getFragmentManager(), "error_dialog");
			}
			break;
		case 25:
			// A vassal attack reuses createAttackBundle unchanged; a tap without permission shows
			// an error and keeps the dialog open.
			if (canMakeVassal) {
				Bundle bundle = createAttackBundle();
				AttackAsyncService vassalService = AsyncServiceFactory.createAsyncService(
						AttackAsyncService.class,
						new AttackWithTertiaryCallback(controller,
								controller.callback, bundle));
				vassalService.load();
				dismiss();
			} else {
				app.animation.flash.AppUtils.newErrorResDialog(R.string.map_disabled_action_make_vassal)
						.show(getFragmentManager(), "error_dialog");
			}
			break;
		}
	}
}
