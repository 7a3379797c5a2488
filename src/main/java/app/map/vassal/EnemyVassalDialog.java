/*
 * Shows the vassal popup for an enemy's vassal and builds its buttons from the controller's
 * available actions. When the controller reports no actions, the attack and spy buttons are shown
 * and the bookmark button is hidden. The send-message button is always added, and the getters
 * delegate to the controller just as the ally dialog's do.
 */
package app.map.vassal;

import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.vassal.EnemyVassalEntity;

public class EnemyVassalDialog extends VassalDialog<EnemyVassalEntity> {

	@Override
	public List<GlobalMapButton> createMapButtons() {
		// Used when getAvailableActions returns null: attack and spy stay enabled, bookmark stays
		// off.
		boolean hasBookmark = false;
		boolean hasVassalAttack = true;
		boolean hasSpies = true;

		EnemyVassalEntity.AvailableActions actions = controller.getAvailableActions();
		if (actions != null) {
			hasBookmark = actions.isCanAddBookmark();
			hasVassalAttack = actions.isCanTurnIntoVassal();
			hasSpies = actions.isCanSpy();
		}
		if (hasVassalAttack) {
			// Id 25 builds the turn-into-vassal attack bundle in VassalDialog.onClick.
			addButton(25, getString(R.string.map_enemy_vassal_take_away));
		}
		if (hasSpies) {
			// Id 20 opens the send-spies screen with this vassal's target and user ids.
			addButton(20, getString(R.string.vassal_spy));
		}
		addButton(23, getString(R.string.vassal_send_message));
		if (hasBookmark) {
			addButton(15, getString(R.string.vassal_bookmark));
		}
		return buttons;
	}

	@Override
	public String getAllianceName() {
		return controller.getAllianceName();
	}

	@Override
	public int getAllianceId() {
		return controller.getAllianceId();
	}

	@Override
	public int getTargetId() {
		return controller.getUserId();
	}

	@Override
	public String getUserName() {
		return controller.getUserName();
	}

	@Override
	public int getUserId() {
		return controller.getVassalId();
	}

	@Override
	public String getName() {
		return controller.getVassalName();
	}

	@Override
	public int getDistance() {
		return controller.getDistance();
	}

	@Override
	public int getAlliancePoints() {
		return controller.getPoints();
	}

}
