/*
 * Parses the tech calculator overview: up to six named items, each read only when its key is
 * present, plus the "buildings" and "researches" arrays. All eight sources go through readItem,
 * the arrays via TechCalcBuildingAdapter and TechCalcResearchAdapter, so every item has the same
 * name, id, level and purpose fields.
 */
package app.cydario.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcItem;

public class TechCalcDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext ctx) {
        TechCalcEntity entity = new TechCalcEntity();
        // The has guard leaves the setter uncalled for an absent key, keeping that field as the
        // entity was constructed; note "guildOfBuilders" is stored through setGildOfBuilders.
        if (json.has("architecture")) {
            entity.setArchitecture(readItem(getObject(json, "architecture")));
        }
        if (json.has("guildOfBuilders")) {
            entity.setGildOfBuilders(readItem(getObject(json, "guildOfBuilders")));
        }
        if (json.has("militaryAcademy")) {
            entity.setMilitaryAcademy(readItem(getObject(json, "militaryAcademy")));
        }
        if (json.has("militaryUniversity")) {
            entity.setMilitaryUniversity(readItem(getObject(json, "militaryUniversity")));
        }
        if (json.has("scienceAcademy")) {
            entity.setScienceAcademy(readItem(getObject(json, "scienceAcademy")));
        }
        if (json.has("university")) {
            entity.setUniversity(readItem(getObject(json, "university")));
        }
        // The arrays are set without a has check, so they always receive parseTypedArray's result,
        // whatever it returns for a missing key.
        entity.setBuildings(parseTypedArray(json, "buildings", new TechCalcBuildingAdapter(this)));
        entity.setResearches(parseTypedArray(json, "researches", new TechCalcResearchAdapter(this)));
        return entity;
    }

    /**
     * Missing keys give null for name and purpose and 0 for id, currentLevel and maxLevel; the
     * "purposeType" key is stored through setPurpose. For example, {"id":7,"currentLevel":2}
     * yields id 7, currentLevel 2, maxLevel 0 and name null.
     */
    public final TechCalcItem readItem(JsonObject json) {
        TechCalcItem item = new TechCalcItem();
        JsonPrimitive name = getPrimitive(json, "name");
        item.setName(name != null ? name.getAsString() : null);
        JsonPrimitive id = getPrimitive(json, "id");
        item.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive currentLevel = getPrimitive(json, "currentLevel");
        item.setCurrentLevel(currentLevel != null ? currentLevel.getAsInt() : 0);
        JsonPrimitive maxLevel = getPrimitive(json, "maxLevel");
        item.setMaxLevel(maxLevel != null ? maxLevel.getAsInt() : 0);
        JsonPrimitive purposeType = getPrimitive(json, "purposeType");
        item.setPurpose(purposeType != null ? purposeType.getAsString() : null);
        return item;
    }
}
