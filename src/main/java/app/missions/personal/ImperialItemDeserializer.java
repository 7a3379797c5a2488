package app.missions.personal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import app.json.JsonParserHelper;

/**
 * Hands each "ioItems" element to the Gson context as an ImperialItem. This parser applies no
 * per-field defaults of its own.
 */
public class ImperialItemDeserializer implements JsonParserHelper.ElementParser<ImperialItem> {
    public final JsonDeserializationContext deserializationContext;

    // The owning parser is passed in but not needed; items are deserialized through the Gson context.
    public ImperialItemDeserializer(MissionDetailsDeserializer missionDetailsDeserializer, JsonDeserializationContext context) {
        this.deserializationContext = context;
    }

    @Override
    public ImperialItem parse(JsonElement element) {
        return (ImperialItem) this.deserializationContext.deserialize(element, ImperialItem.class);
    }
}
