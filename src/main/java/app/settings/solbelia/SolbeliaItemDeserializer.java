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
    public final SolbeliaDeserializer parent;

    public SolbeliaItemDeserializer(SolbeliaDeserializer solbeliaDeserializer) {
        this.parent = solbeliaDeserializer;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public SolbeliaEntity.SolbeliaItem parse(JsonElement node) {
        JsonObject json = node.getAsJsonObject();
        SolbeliaEntity.SolbeliaItem solbeliaItem = new SolbeliaEntity.SolbeliaItem();
        JsonPrimitive primitive = this.parent.getPrimitive(json, "id");
        // A null lookup gives id 0, name null and hasFullRights false, so a missing key never
        // stops the item from being built.
        solbeliaItem.setId(primitive != null ? primitive.getAsInt() : 0);
        JsonPrimitive primitive2 = this.parent.getPrimitive(json, "name");
        solbeliaItem.setName(primitive2 != null ? primitive2.getAsString() : null);
        JsonPrimitive primitive3 = this.parent.getPrimitive(json, "hasFullRights");
        solbeliaItem.setHasFullRights(primitive3 != null ? primitive3.getAsBoolean() : false);
        return solbeliaItem;
    }
}
