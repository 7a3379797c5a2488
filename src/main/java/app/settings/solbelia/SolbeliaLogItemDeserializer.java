/*
 * Turns one element of the "solbelia" array read by SolbeliaLogDeserializer into a
 * SolbeliaLogEntity.SolbeliaItem holding a name and a date. Both are kept as the strings found in
 * the JSON, read through the owning parser's getPrimitive.
 */
package app.settings.solbelia;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaLogEntity;

public class SolbeliaLogItemDeserializer implements JsonParserHelper.ElementParser<SolbeliaLogEntity.SolbeliaItem> {
    public final SolbeliaLogDeserializer parent;

    public SolbeliaLogItemDeserializer(SolbeliaLogDeserializer solbeliaLogDeserializer) {
        this.parent = solbeliaLogDeserializer;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public SolbeliaLogEntity.SolbeliaItem parse(JsonElement node) {
        JsonObject json = node.getAsJsonObject();
        SolbeliaLogEntity.SolbeliaItem solbeliaItem = new SolbeliaLogEntity.SolbeliaItem();
        JsonPrimitive namePrimitive = this.parent.getPrimitive(json, "name");
        solbeliaItem.setName(namePrimitive != null ? namePrimitive.getAsString() : null);
        // A missing name or date stays null. An element that is not a JSON object makes
        // getAsJsonObject throw IllegalStateException.
        JsonPrimitive datePrimitive = this.parent.getPrimitive(json, "date");
        solbeliaItem.setDate(datePrimitive != null ? datePrimitive.getAsString() : null);
        return solbeliaItem;
    }
}
