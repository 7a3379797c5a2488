package app.destroy;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyCommersialPointEntity;

/**
 * Parses the Commersial point destroy screen. It reads hasSpecialTerrainBonus rather than the
 * colony's hasSpecialResourceBonus, yet still reads a specialResource object.
 */
public class DestroyCommersialPointDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r response, Type type, n context) {
        DestroyCommersialPointEntity model = new DestroyCommersialPointEntity();
        s jsonPrimitive = getPrimitive(response, "hasSpecialTerrainBonus");
        model.setHasSpecialTerrainBonus(jsonPrimitive != null ? jsonPrimitive.a() : false);

        // The nested object is optional, and without it the entity holds null. When present, its
        // name and description default to null and its id defaults to 0.
        r jsonObject = getObject(response, "specialResource");
        DestroyCommersialPointEntity.SpecialResource specialResource = null;
        if (jsonObject != null) {
            specialResource = new DestroyCommersialPointEntity.SpecialResource();
            jsonPrimitive = getPrimitive(jsonObject,
                    "name");
            specialResource.setName(jsonPrimitive != null ? jsonPrimitive.k() : null);

            jsonPrimitive = getPrimitive(jsonObject,
                    "description");
            specialResource.setDescription(jsonPrimitive != null ? jsonPrimitive.k() : null);

            jsonPrimitive = getPrimitive(jsonObject,
                    "specialResourceNameId");
            specialResource.setSpecialResourceNameId(jsonPrimitive != null ? jsonPrimitive.g() : 0);
        }

        model.setSpecialResource(specialResource);
        jsonPrimitive = getPrimitive(response, "terrainType");
        model.setTerrainType(jsonPrimitive != null ? jsonPrimitive.k() : null);
        // Terrain bonuses are parsed with this class's own adapter, so the items are this entity's
        // TerrainBonusesItem type.
        model.setTerrainBonuses(parseTypedArray(response,
                "terrainBonuses", new DestroyCommersialPointTerrainBonusesItemDeserializer(this)));

        jsonPrimitive = getPrimitive(response, "distance");
        model.setDistance(jsonPrimitive != null ? jsonPrimitive.g() : 0);

        jsonPrimitive = getPrimitive(response, "points");
        model.setPoints(jsonPrimitive != null ? jsonPrimitive.g() : 0);

        jsonPrimitive = getPrimitive(response, "destroyId");
        model.setDestroyId(jsonPrimitive != null ? jsonPrimitive.g() : 0);
        return model;
    }

    /**
     * Builds one terrain bonus. Text and value default to null and isContributing defaults to
     * false when absent.
     */
    protected DestroyCommersialPointEntity.TerrainBonusesItem createTerrainBonusesItem(r response) {
        DestroyCommersialPointEntity.TerrainBonusesItem itemModel = new DestroyCommersialPointEntity.TerrainBonusesItem();
        s jsonPrimitive = getPrimitive(response, "text");
        itemModel.setText(jsonPrimitive != null ? jsonPrimitive.k() : null);

        jsonPrimitive = getPrimitive(response, "value");
        itemModel.setValue(jsonPrimitive != null ? jsonPrimitive.k() : null);

        jsonPrimitive = getPrimitive(response, "isContributing");
        itemModel.setContributing(jsonPrimitive != null ? jsonPrimitive.a() : false);
        return itemModel;
    }
}
