/*
 * Terrain chooser step for founding a colony, showing the model's terrains as StatGroup entries
 * tagged on radio buttons. A terrain that has modifiers triggers a bonus load, which leads on to
 * the bonus chooser. Any other terrain opens the colony screen directly.
 */
package l.a.a.a.r.c.c1.found.options;

import android.os.Bundle;
import android.widget.RadioButton;

import app.map.found.FoundColonyAction;
import app.map.found.FoundModifiersCallback;
import app.model.stats.StatGroup;
import app.annex.screens.TerrainChooserScreen;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundTerrainsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

public class FoundColonyTerrainsFragment extends TerrainChooserScreen<FoundTerrainsEntity, FoundColonyAction> {
	@Override
	public void onItemIdSelected(int id) {

		RadioButton selectedTerrain = getSelectedTerrain();
		StatGroup sg = null;
		if (selectedTerrain != null) {
			sg = (StatGroup) selectedTerrain.getTag();
		}
		// Does nothing when no terrain is selected or the selected button carries no StatGroup
		// tag.
		if (sg == null) {
			return;
		}

		boolean requestForUpdating = sg.hasModifiers();
		if (requestForUpdating) {
			int terrainId = sg.getId();
			// The modifier id is passed as 0 because no bonus has been chosen yet;
			// FoundModifiersCallback handles the loaded bonuses.
			Bundle bundle = putTerrainArgs(terrainId, 0);
			AsyncServiceFactory.getFoundLoadService(new FoundModifiersCallback(controller,
					controller.callback, bundle)).loadTerrainsBonuses(coordX, coordY, terrainId);
			return;
		}

		int terrainId = sg.getId();
		// For a terrain without modifiers, the StatGroup's count is used as the modifier id, for
		// example a count of 4 sends modifier 4.
		int modifierId = sg.getCount();
		Bundle bundle = putTerrainArgs(terrainId, modifierId);
		controller.openFoundColony(coordX, coordY, modifierId, terrainId,bundle);

	}
	
	@Override
	public StatGroup[] getTerrains() {
		return model.getTerrains();
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.map_found_colony_title);
	}

	@Override
	public String getActionLabel() {
		return getStringRes(R.string.map_found_colony_footer_button);
	}
}
