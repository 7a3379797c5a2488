/*
 * Wraps DestroyColonyDeserializer.createGovernorBonusesItem as a JsonParserHelper.ElementParser
 * for the "governorBonuses" array. Its only state is the deserializer it delegates to, and it must
 * share that class's package because the method is protected.
 */
package app.destroy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class DestroyColonyGovernorBonusesItemDeserializer implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyColonyEntity.GovernorBonusesItem> {
    public final DestroyColonyDeserializer destroyColonyDeserializer;

    public DestroyColonyGovernorBonusesItemDeserializer(DestroyColonyDeserializer destroyColonyDeserializer) {
        this.destroyColonyDeserializer = destroyColonyDeserializer;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyColonyEntity.GovernorBonusesItem parse(JsonElement element) {
        // getAsJsonObject throws IllegalStateException if a governor bonus entry is not a JSON
        // object, for example a plain string.
        JsonObject response = element.getAsJsonObject();
        return destroyColonyDeserializer.createGovernorBonusesItem(response);
    }
}
