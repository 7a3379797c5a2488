package app.destroy;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyMilitaryPointEntity;

/**
 * Parses the military point destroy screen: terrain type, terrain bonuses, distance, points and
 * destroy id. No special resource data is read.
 */
public class DestroyMilitaryPointDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r response, Type type, n context) {
        DestroyMilitaryPointEntity model = new DestroyMilitaryPointEntity();
        s jsonPrimitive = getPrimitive(response, "terrainType");
        model.setTerrainType(jsonPrimitive != null ? jsonPrimitive.k() : null);
        model.setTerrainBonuses(parseTypedArray(response, "terrainBonuses",
                new DestroyMilitaryPointTerrainBonusesItemDeserializer(this)));
        jsonPrimitive = getPrimitive(response, "distance");
        model.setDistance(jsonPrimitive != null ? jsonPrimitive.g() : 0);
        jsonPrimitive = getPrimitive(response, "points");
        model.setPoints(jsonPrimitive != null ? jsonPrimitive.g() : 0);
        // An absent destroyId becomes 0 here, as in the colony and Commersial point parsers.
        jsonPrimitive = getPrimitive(response, "destroyId");
        model.setDestroyId(jsonPrimitive != null ? jsonPrimitive.g() : 0);
        return model;
    }

    /**
     * Builds one terrain bonus. Text and value stay null and isContributing stays false when their
     * keys are absent.
     */
    protected DestroyMilitaryPointEntity.TerrainBonusesItem createTerrainBonusesItem(r response) {
        DestroyMilitaryPointEntity.TerrainBonusesItem itemModel = new DestroyMilitaryPointEntity.TerrainBonusesItem();
        s jsonPrimitive = getPrimitive(response, "text");
        itemModel.setText(jsonPrimitive != null ? jsonPrimitive.k() : null);

        jsonPrimitive = getPrimitive(response, "value");
        itemModel.setValue(jsonPrimitive != null ? jsonPrimitive.k() : null);

        jsonPrimitive = getPrimitive(response, "isContributing");
        itemModel.setContributing(jsonPrimitive != null ? jsonPrimitive.a() : false);
        return itemModel;
    }
}
