package app.cydario.json;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcItem;

/**
 * Builds a TechCalcEntity from six optional named items plus the "buildings" and "researches"
 * arrays.
 */
public class TechCalcDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r json, Type type, n ctx) {
        TechCalcEntity entity = new TechCalcEntity();
        // Each named item is set only when json.r holds for its key; otherwise that entity field
        // is left untouched.
        if (json.r("architecture")) {
            entity.setArchitecture(readItem(getObject(json, "architecture")));
        }
        if (json.r("guildOfBuilders")) {
            entity.setGildOfBuilders(readItem(getObject(json, "guildOfBuilders")));
        }
        if (json.r("militaryAcademy")) {
            entity.setMilitaryAcademy(readItem(getObject(json, "militaryAcademy")));
        }
        if (json.r("militaryUniversity")) {
            entity.setMilitaryUniversity(readItem(getObject(json, "militaryUniversity")));
        }
        if (json.r("scienceAcademy")) {
            entity.setScienceAcademy(readItem(getObject(json, "scienceAcademy")));
        }
        if (json.r("university")) {
            entity.setUniversity(readItem(getObject(json, "university")));
        }
        // Both arrays are parsed with no presence check, unlike the named items above.
        entity.setBuildings(parseTypedArray(json, "buildings", new TechCalcBuildingAdapter(this)));
        entity.setResearches(parseTypedArray(json, "researches", new TechCalcResearchAdapter(this)));
        return entity;
    }

    /**
     * Shared by createEntity and both array adapters. Name and purpose become null, and numeric
     * fields become 0, when their primitive is null.
     */
    public final TechCalcItem readItem(r json) {
        TechCalcItem item = new TechCalcItem();
        s name = getPrimitive(json, "name");
        item.setName(name != null ? name.k() : null);
        s id = getPrimitive(json, "id");
        item.setId(id != null ? id.g() : 0);
        s currentLevel = getPrimitive(json, "currentLevel");
        item.setCurrentLevel(currentLevel != null ? currentLevel.g() : 0);
        s maxLevel = getPrimitive(json, "maxLevel");
        item.setMaxLevel(maxLevel != null ? maxLevel.g() : 0);
        s purposeType = getPrimitive(json, "purposeType");
        item.setPurpose(purposeType != null ? purposeType.k() : null);
        return item;
    }
}
