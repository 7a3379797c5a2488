/*
 * Shows the vassal popup for an ally's vassal, with every getter reading from the AllyVassalEntity
 * controller. It offers a send-message button and, when allowed, a bookmark button. getTargetId
 * returns the user id and getUserId the vassal id, the two ids that VassalDialog.onClick passes to
 * its services.
 */
package app.map.vassal;

import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.vassal.AllyVassalEntity;

public class AllyVassalDialog extends VassalDialog<AllyVassalEntity> {
	@Override
	public List<GlobalMapButton> createMapButtons() {
		// Appends to the list created in VassalDialog.onCreate; id 23 opens a private message
		// thread in onClick.
		addButton(23, getString(R.string.vassal_send_message));
		if (controller.isCanAddBookmark()) {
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
