/*
 * Reads one entry of the camps array into a ResourceDepotsSearchEntity.RalsaLio for
 * ResourceDepotsSearchParser, using that parser's inherited helpers for each key. Numeric fields
 * default to 0, text to null and the two flags to false. realAmount and maxArmyAmount are read as
 * long, and the other numbers as int.
 */
package app.json.map.search;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.util.Objects;

import org.pelrirel.android.v6.mvc.entity.map.search.ResourceDepotsSearchEntity;

import app.json.JsonParserHelper;

/**
 * Reads one camps entry into a RalsaLio. Some JSON keys differ from the setter names: campId
 * goes to id, campLevel to level, and resourceCampType to type.
 */
public class CampReader implements JsonParserHelper.ElementParser<ResourceDepotsSearchEntity.RalsaLio> {
    /**
     * Supplies getPrimitive and getByte; ResourceDepotsSearchParser passes itself in.
     */
    private final ResourceDepotsSearchParser parser;

    public CampReader(ResourceDepotsSearchParser parser) {
        this.parser = parser;
    }

    @Override
    public ResourceDepotsSearchEntity.RalsaLio parse(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        ResourceDepotsSearchEntity.RalsaLio ralsaLio = new ResourceDepotsSearchEntity.RalsaLio();
        // This assignment compiles because the parser is a JsonParserHelper; only the helper
        // methods are used through this reference.
        JsonParserHelper jsonParserHelper = parser;

        // A null parser stops here with NullPointerException before any key is read.
        Objects.requireNonNull(jsonParserHelper);
        JsonPrimitive primitive = jsonParserHelper.getPrimitive(json, "campId");
        ralsaLio.setId(primitive != null ? primitive.getAsInt() : 0);

        primitive = jsonParserHelper.getPrimitive(json, "distance");
        ralsaLio.setDistance(primitive != null ? primitive.getAsInt() : 0);

        primitive = jsonParserHelper.getPrimitive(json, "campLevel");
        ralsaLio.setLevel(primitive != null ? primitive.getAsInt() : 0);

        primitive = jsonParserHelper.getPrimitive(json, "resourceCampType");
        ralsaLio.setType(primitive != null ? primitive.getAsInt() : 0);

        primitive = jsonParserHelper.getPrimitive(json, "name");
        ralsaLio.setName(primitive != null ? primitive.getAsString() : null);

        primitive = jsonParserHelper.getPrimitive(json, "realAmount");
        // realAmount is read as a long, and a missing value gives 0L.
        ralsaLio.setRealAmount(primitive != null ? primitive.getAsLong() : 0L);

        // busynessType goes through getByte instead of the null-check pattern used for the other
        // keys, so its value for a missing key is whatever getByte returns.
        ralsaLio.setBusynessType(jsonParserHelper.getByte(json, "busynessType"));

        primitive = jsonParserHelper.getPrimitive(json, "canRecall");
        // canRecall and isUnderAttack both default to false when absent.
        ralsaLio.setCanRecall(primitive != null && primitive.getAsBoolean());

        primitive = jsonParserHelper.getPrimitive(json, "isUnderAttack");
        ralsaLio.setUnderAttack(primitive != null && primitive.getAsBoolean());

        primitive = jsonParserHelper.getPrimitive(json, "maxArmyAmount");
        ralsaLio.setMaxArmyAmount(primitive != null ? primitive.getAsLong() : 0L);

        return ralsaLio;
    }
}
