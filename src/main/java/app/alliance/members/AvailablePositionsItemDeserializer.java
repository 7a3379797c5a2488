/*
 * Converts one element of the available positions array into an AvailablePositionsItem with a
 * string name and an integer id, using the owning parser's getPrimitive for field lookup.
 */
package app.alliance.members;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AvailablePositionsEntity;

public class AvailablePositionsItemDeserializer implements JsonParserHelper.ElementParser<AvailablePositionsEntity.AvailablePositionsItem> {
    public final AvailablePositionsDeserializer owner;

    public AvailablePositionsItemDeserializer(AvailablePositionsDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public AvailablePositionsEntity.AvailablePositionsItem parse(JsonElement json) {
        AvailablePositionsEntity.AvailablePositionsItem availablePositionsItem = new AvailablePositionsEntity.AvailablePositionsItem();
        // A non-object element makes getAsJsonObject throw IllegalStateException.
        JsonObject jsonObject = json.getAsJsonObject();
        JsonPrimitive primitive = owner.getPrimitive(jsonObject, "name");
        availablePositionsItem.setName(primitive != null ? primitive.getAsString() : null);
        primitive = owner.getPrimitive(jsonObject, "id");
        // A null from getPrimitive yields id 0, so a position with id 0 looks the same as one
        // without an id.
        availablePositionsItem.setId(primitive != null ? primitive.getAsInt() : 0);
        return availablePositionsItem;
    }
}
