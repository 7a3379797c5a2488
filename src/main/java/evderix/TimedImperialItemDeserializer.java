/*
 * Element parser for the ioItemsTimed array. It converts each element into an ImperialItem through
 * the upgrade parser's deserializeValue and the stored Gson context, the same path as
 * ImperialItemDeserializer. A null element yields null.
 */
package evderix;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class TimedImperialItemDeserializer implements JsonParserHelper.ElementParser<ImperialItem> {

    public final EvderixUpgradeParser parser;
    public final JsonDeserializationContext gson;

    public TimedImperialItemDeserializer(EvderixUpgradeParser parser, JsonDeserializationContext gson) {
        this.parser = parser;
        this.gson = gson;
    }

    @Override
    public ImperialItem parse(JsonElement jsonElement) {
        return jsonElement == null ? null : parser.deserializeValue(gson, jsonElement, ImperialItem.class);
    }
}
