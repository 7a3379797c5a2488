/*
 * Shows the popup for one of the player's own vassals, whose only button is "go there", id 19,
 * which loads tribute data. The alliance and user getters return null or 0, so the base class
 * hides those sections, and its instanceof check skips the alliance-points block.
 */
package app.map.vassal;

import android.view.View;

import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.vassal.MyVassalEntity;

public class MyVassalDialog extends VassalDialog<MyVassalEntity> {

	@Override
	public void onViewInflated(View view) {
		// Records this vassal's id with the app before the base class builds the view.
		PelriRelV6App.addSelectedId(controller.getId());
		super.onViewInflated(view);
	}

	@Override
	public List<GlobalMapButton> createMapButtons() {
		addButton(19, getString(R.string.vassal_go_there));
		return buttons;
	}

	@Override
	public String getAllianceName() {
		return null;
	}

	@Override
	public int getAllianceId() {
		return 0;
	}

	@Override
	public int getTargetId() {
		return 0;
	}

	@Override
	public String getUserName() {
		return null;
	}

	@Override
	public int getUserId() {
		// onClick case 19 puts this value under "vassalId" and loads tribute with it.
		return controller.getId();
	}

	@Override
	public String getName() {
		return controller.getName();
	}

	@Override
	public int getDistance() {
		return controller.getDistance();
	}

	@Override
	public String getLowerCaseName() {
		// Overrides the base lowercasing, so the title shows the name unchanged.
		return controller.getName();
	}

	@Override
	public int getAlliancePoints() {
		return controller.getPoints();
	}

}
