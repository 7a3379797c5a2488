/*
 * Maps one element of itineraryItemList into an ItineraryItemListItem. It reads a name, three int
 * amounts and two int ids through the owning RoadsItinerariesParser's getPrimitive lookup,
 * defaulting to null or 0.
 */
package app.parser.rennevik;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commerce.RoadsItinerariesEntity;

/**
 * RoadsItinerariesParser creates this for the itineraryItemList key and passes itself as the
 * parser.
 */
public class RoadsItineraryListAdapter implements JsonParserHelper.ElementParser<RoadsItinerariesEntity.ItineraryItemListItem> {
    public final RoadsItinerariesParser parser;

    public RoadsItineraryListAdapter(RoadsItinerariesParser parser) {
        this.parser = parser;
    }

    @Override
    public RoadsItinerariesEntity.ItineraryItemListItem parse(JsonElement element) {
        // Gson throws IllegalStateException here when the element is not a JSON object.
        JsonObject json = element.getAsJsonObject();
        RoadsItinerariesParser roadsItinerariesParser = this.parser;
        RoadsItinerariesEntity.ItineraryItemListItem item = new RoadsItinerariesEntity.ItineraryItemListItem();
        JsonPrimitive name = roadsItinerariesParser.getPrimitive(json, "name");
        item.setName(name != null ? name.getAsString() : null);
        JsonPrimitive potential = roadsItinerariesParser.getPrimitive(json, "potential");
        // A string primitive such as "15" is parsed and stored as 15; a missing key gives 0.
        item.setPotential(potential != null ? potential.getAsInt() : 0);
        JsonPrimitive level = roadsItinerariesParser.getPrimitive(json, "level");
        item.setLevel(level != null ? level.getAsInt() : 0);
        JsonPrimitive gold = roadsItinerariesParser.getPrimitive(json, "gold");
        item.setGold(gold != null ? gold.getAsInt() : 0);
        JsonPrimitive holdingId = roadsItinerariesParser.getPrimitive(json, "holdingId");
        // Ids default to 0, so a real id of 0 looks the same as an absent one.
        item.setHoldingId(holdingId != null ? holdingId.getAsInt() : 0);
        JsonPrimitive developmentId = roadsItinerariesParser.getPrimitive(json, "developmentId");
        item.setDevelopmentId(developmentId != null ? developmentId.getAsInt() : 0);
        return item;
    }
}
