/*
 * Turns one "solbelia" array element into a SolbeliaEntity.SolbeliaItem with an id, a name and a
 * full-rights flag, for use by SolbeliaDeserializer.
 */
package app.settings.solbelia;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaEntity;

/**
 * Builds one babysitter entry from an element of the "solbelia" array, reading each field
 * through the parent parser's getPrimitive.
 */
public class SolbeliaItemDeserializer implements JsonParserHelper.ElementParser<SolbeliaEntity.SolbeliaItem> {
    /**
     * Supplies getPrimitive. The same parent instance also backs the babysatAccounts element
     * parser.
     */
    public final SolbeliaDeserializer parent;

    public SolbeliaItemDeserializer(SolbeliaDeserializer solbeliaDeserializer) {
        this.parent = solbeliaDeserializer;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public SolbeliaEntity.SolbeliaItem parse(JsonElement node) {
        // An element that is not a JSON object makes getAsJsonObject throw IllegalStateException.
        JsonObject json = node.getAsJsonObject();
        SolbeliaEntity.SolbeliaItem solbeliaItem = new SolbeliaEntity.SolbeliaItem();
        JsonPrimitive idPrimitive = this.parent.getPrimitive(json, "id");
        solbeliaItem.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
        JsonPrimitive namePrimitive = this.parent.getPrimitive(json, "name");
        solbeliaItem.setName(namePrimitive != null ? namePrimitive.getAsString() : null);
        JsonPrimitive hasFullRightsPrimitive = this.parent.getPrimitive(json, "hasFullRights");
        // hasFullRights reads as false when it is absent. A missing id gives 0 and a missing name
        // gives null.
        solbeliaItem.setHasFullRights(hasFullRightsPrimitive != null ? hasFullRightsPrimitive.getAsBoolean() : false);
        return solbeliaItem;
    }
}
