/*
 * Lists the terrains of a tile for annexing and, once one is chosen, picks the next step. A
 * terrain with modifiers loads its bonuses through the async annex service. Otherwise, an existing
 * holding makes the controller load the annex actions; failing that, the controller resumes the
 * annex directly. Each path builds its bundle through putTerrainArgs from the terrain's id and
 * count. The title follows the holding type.
 */
package ui.map.annex;

import android.os.Bundle;
import android.widget.RadioButton;

import net.drasato.pocketkingdom.R;

import annex.AnnexController;
import annex.AnnexModifiersCallback;

import app.annex.screens.TerrainChooserScreen;
import app.model.stats.StatGroup;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexTerrainsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

public class AnnexTerrainsView extends
        TerrainChooserScreen<AnnexTerrainsEntity, AnnexController> {
    @Override
    public StatGroup[] getTerrains() {
        return model.getTerrains();
    }

    @Override
    public String getActionLabel() {
        return getStringRes(R.string.map_annex);
    }

    @Override
    public String getTitle() {
        // 6 = vassal, 0 = province, anything else is an NPC holding
        if (holdingType == 6) {
            return getStringRes(R.string.map_annex_vasal_view_title);
        } else if (holdingType == 0) {
            return getStringRes(R.string.map_annex_province_title);
        }
        return getStringRes(R.string.map_annex_npc_view_title);
    }

    @Override
    public void onItemIdSelected(int id) {
        RadioButton selectedTerrain = getSelectedTerrain();
        StatGroup terrain = null;
        if (selectedTerrain != null) {
            terrain = (StatGroup) selectedTerrain.getTag();
        }
        boolean handled = false;
        // Having modifiers takes priority over the holding check, so even a tile with a holding
        // goes to bonus loading first when its terrain has modifiers.
        if (terrain.hasModifiers()) {
            int terrainId = terrain.getId();
            Bundle bundle = putTerrainArgs(terrainId, terrain.getCount());
            AnnexController controller = this.controller;
            AsyncServiceFactory.getAnnexLoadService(new AnnexModifiersCallback(controller, controller.callback, bundle))
                    .loadTerrainsBonuses(coordX, coordY, terrainId);
            handled = true;
        }
        if (handled) {
            return;
        }

        // Reached only for terrains without modifiers; the holding flag then decides between the
        // actions screen and resuming the annex.
        if (hasHolding) {
            Bundle bundle = putTerrainArgs(terrain.getId(), terrain.getCount());
            controller.loadAnnexActions(coordX, coordY, bundle);
            handled = true;
        }

        if (handled) {
            return;
        }
        Bundle bundle = putTerrainArgs(terrain.getId(), terrain.getCount());
        controller.resumeAnnex(coordX, coordY, terrain.getId(), terrain.getCount(), bundle);
    }

}
