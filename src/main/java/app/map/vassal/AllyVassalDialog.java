package app.map.vassal;

import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.vassal.AllyVassalEntity;

/**
 * Vassal of an ally: always a message button, and a bookmark button only when the model allows it.
 * There are no attack or spy buttons.
 */
public class AllyVassalDialog extends VassalDialog<AllyVassalEntity> {
	@Override
	public List<GlobalMapButton> createMapButtons() {
		addButton(23, getString(R.string.vassal_send_message));
		if (model.isCanAddBookmark()) {
			addButton(15, getString(R.string.vassal_bookmark));
		}
		return buttons;
	}

	@Override
	public String getAllianceName() {
		return model.getAllianceName();
	}

	@Override
	public int getAllianceId() {
		return model.getAllianceId();
	}

	@Override
	public int getTargetId() {
		// The target id is the owner's user id, while getUserId returns the vassal id.
		return model.getUserId();
	}

	@Override
	public String getUserName() {
		return model.getUserName();
	}

	@Override
	public int getUserId() {
		return model.getVassalId();
	}

	@Override
	public String getName() {
		return model.getVassalName();
	}

	@Override
	public int getDistance() {
		return model.getDistance();
	}

	@Override
	public int getAlliancePoints() {
		return model.getPoints();
	}
}
