/*
 * Converts one element of the aggressors array into an AggressorsItem. It borrows the owning
 * AggressorsParser's helpers to read fields and uses the shared STRING_PARSER for the nested
 * victims list.
 */
package app.json.commandcenter.aggressors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity;

public class AggressorsItemParser implements JsonParserHelper.ElementParser<AggressorsEntity.AggressorsItem> {
    /**
     * Held only for its getPrimitive and parseTypedArray helpers; it carries no per-item state.
     */
    public final AggressorsParser helper;

    public AggressorsItemParser(AggressorsParser helper) {
        this.helper = helper;
    }

    @Override
    public AggressorsEntity.AggressorsItem parse(JsonElement jsonElement) {
        // getAsJsonObject throws IllegalStateException when an array element is not a JSON object,
        // which stops the whole array parse.
        JsonObject json = jsonElement.getAsJsonObject();
        AggressorsEntity.AggressorsItem item = new AggressorsEntity.AggressorsItem();
        JsonPrimitive primitive = helper.getPrimitive(json, "id");
        item.setId((primitive != null) ? primitive.getAsInt() : 0);

        primitive = helper.getPrimitive(json, "name");
        // String fields default to null, not an empty string, when the key is missing.
        item.setName((primitive != null) ? primitive.getAsString() : null);

        primitive = helper.getPrimitive(json, "alliance");
        item.setAlliance((primitive != null) ? primitive.getAsString() : null);

        primitive = helper.getPrimitive(json, "points");
        item.setPoints((primitive != null) ? primitive.getAsInt() : 0);

        primitive = helper.getPrimitive(json, "distance");
        item.setDistance((primitive != null) ? primitive.getAsInt() : 0);

        // victims is a list of strings, and STRING_PARSER converts each element.
        item.setVictims(helper.parseTypedArray(json, "victims", JsonParserHelper.ElementParser.STRING_PARSER));

        return item;
    }
}
