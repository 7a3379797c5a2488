package app.pelveTor.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.pelvetor.specialresources.PelveTorSpecialResourcesEntity;

/**
 * Turns one element of the specialResources array into a SpecialResourcesItem. Members are read
 * through the deserializer's getPrimitive.
 */
public class SpecialResourceItemParser implements JsonParserHelper.ElementParser<PelveTorSpecialResourcesEntity.SpecialResourcesItem> {
    public final PelveTorSpecialResourcesDeserializer parser;

    public SpecialResourceItemParser(PelveTorSpecialResourcesDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public PelveTorSpecialResourcesEntity.SpecialResourcesItem parse(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        PelveTorSpecialResourcesEntity.SpecialResourcesItem item = new PelveTorSpecialResourcesEntity.SpecialResourcesItem();
        JsonPrimitive primitive = parser.getPrimitive(json, "id");
        // Absent numeric members become 0 and absent text members become null, so a missing field
        // never stops the item from being built.
        item.setId(primitive != null ? primitive.getAsInt() : 0);
        JsonPrimitive primitive2 = parser.getPrimitive(json, "name");
        item.setName(primitive2 != null ? primitive2.getAsString() : null);
        JsonPrimitive primitive3 = parser.getPrimitive(json, "bonusName");
        item.setBonusName(primitive3 != null ? primitive3.getAsString() : null);
        JsonPrimitive primitive4 = parser.getPrimitive(json, "bonusPercent");
        item.setBonusPercent(primitive4 != null ? primitive4.getAsInt() : 0);
        JsonPrimitive primitive5 = parser.getPrimitive(json, "holding");
        item.setHolding(primitive5 != null ? primitive5.getAsString() : null);
        JsonPrimitive primitive6 = parser.getPrimitive(json, "distance");
        item.setDistance(primitive6 != null ? primitive6.getAsInt() : 0);
        return item;
    }
}
