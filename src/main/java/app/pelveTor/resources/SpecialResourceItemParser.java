/*
 * Maps one entry of the specialResources array to a SpecialResourcesItem, reading each key with
 * the owning PelveTorSpecialResourcesDeserializer's getPrimitive and giving absent values a
 * default.
 */
package app.pelveTor.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.pelvetor.specialresources.PelveTorSpecialResourcesEntity;

public class SpecialResourceItemParser implements JsonParserHelper.ElementParser<PelveTorSpecialResourcesEntity.SpecialResourcesItem> {
    /**
     * Owner used for every lookup; it must be non-null.
     */
    public final PelveTorSpecialResourcesDeserializer parser;

    public SpecialResourceItemParser(PelveTorSpecialResourcesDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public PelveTorSpecialResourcesEntity.SpecialResourcesItem parse(JsonElement element) {
        // element must be a non-null JSON object; there is no guard for null or other kinds of
        // value.
        JsonObject json = element.getAsJsonObject();
        PelveTorSpecialResourcesEntity.SpecialResourcesItem item = new PelveTorSpecialResourcesEntity.SpecialResourcesItem();
        // id, bonusPercent and distance are ints that default to 0 when missing.
        JsonPrimitive idPrimitive = parser.getPrimitive(json, "id");
        item.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
        JsonPrimitive namePrimitive = parser.getPrimitive(json, "name");
        item.setName(namePrimitive != null ? namePrimitive.getAsString() : null);
        JsonPrimitive bonusNamePrimitive = parser.getPrimitive(json, "bonusName");
        item.setBonusName(bonusNamePrimitive != null ? bonusNamePrimitive.getAsString() : null);
        JsonPrimitive bonusPercentPrimitive = parser.getPrimitive(json, "bonusPercent");
        item.setBonusPercent(bonusPercentPrimitive != null ? bonusPercentPrimitive.getAsInt() : 0);
        // holding is kept as a string like name and bonusName, each null when its key is absent.
        JsonPrimitive holdingPrimitive = parser.getPrimitive(json, "holding");
        item.setHolding(holdingPrimitive != null ? holdingPrimitive.getAsString() : null);
        JsonPrimitive distancePrimitive = parser.getPrimitive(json, "distance");
        item.setDistance(distancePrimitive != null ? distancePrimitive.getAsInt() : 0);
        return item;
    }
}
