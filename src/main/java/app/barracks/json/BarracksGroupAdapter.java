/*
 * Parses one element of the recruit response's "groups" array into a GroupsItem: five training and
 * unit counts, then a nested "units" array that BarracksUnitAdapter reads. Every lookup goes
 * through the BarracksRecruitDeserializer passed in, so the adapter keeps no parsing state of its
 * own.
 */
package app.barracks.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;

public final class BarracksGroupAdapter implements JsonParserHelper.ElementParser<BarracksRecruitEntity.GroupsItem> {

    /**
     * Shared parser whose getPrimitive and parseTypedArray do the key lookups; the same instance
     * is passed down to each BarracksUnitAdapter.
     */
    public final BarracksRecruitDeserializer recruitParser;

    public BarracksGroupAdapter(BarracksRecruitDeserializer recruitParser) {
        this.recruitParser = recruitParser;
    }

    @Override
    public BarracksRecruitEntity.GroupsItem parse(JsonElement element) {
        // A null element reaches getPrimitive as a null object, while a non-object element such as
        // an array makes getAsJsonObject throw IllegalStateException.
        JsonObject object = element == null ? null : element.getAsJsonObject();
        BarracksRecruitEntity.GroupsItem item = new BarracksRecruitEntity.GroupsItem();
        JsonPrimitive maxTrainings = recruitParser.getPrimitive(object, "maxTrainings");
        // Each count defaults to 0 when its key is absent, e.g. {"maxTrainings":3} yields
        // maxTrainings 3 and the other four counts 0.
        item.setMaxTrainings(maxTrainings != null ? maxTrainings.getAsInt() : 0);
        JsonPrimitive availableTrainings = recruitParser.getPrimitive(object, "availableTrainings");
        item.setAvailableTrainings(availableTrainings != null ? availableTrainings.getAsInt() : 0);
        JsonPrimitive unitsPerTraining = recruitParser.getPrimitive(object, "unitsPerTraining");
        item.setUnitsPerTraining(unitsPerTraining != null ? unitsPerTraining.getAsInt() : 0);
        JsonPrimitive maxUnits = recruitParser.getPrimitive(object, "maxUnits");
        item.setMaxUnits(maxUnits != null ? maxUnits.getAsInt() : 0);
        JsonPrimitive availableUnits = recruitParser.getPrimitive(object, "availableUnits");
        item.setAvailableUnits(availableUnits != null ? availableUnits.getAsInt() : 0);
        BarracksRecruitEntity.GroupsItem.UnitsItem[] units =
                recruitParser.parseTypedArray(object, "units", new BarracksUnitAdapter(recruitParser));
        item.setUnits(units);
        return item;
    }
}
