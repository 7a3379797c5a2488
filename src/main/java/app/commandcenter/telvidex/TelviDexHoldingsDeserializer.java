/*
 * Reads the units object of the response into a Units holding field and garrison arrays, each
 * filled by parseTypedArray with its own element parser.
 */
package app.commandcenter.telvidex;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexHoldingsEntity.Units;

/**
 * Turns a move-army holdings response into a TelviDexHoldingsEntity. Field and garrison armies are
 * read by separate element parsers that share this parser.
 */
public class TelviDexHoldingsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        TelviDexHoldingsEntity entity = new TelviDexHoldingsEntity();

        JsonObject unitsJson = getObject(json, "units");
        Units units = null;
        // When getObject yields null for units, the entity carries a null Units instead of an
        // empty one.
        if (unitsJson != null) {
            units = new Units();

            // field and garrison are separate keys of unitsJson, and each is given its own parser.
            units.setField(parseTypedArray(unitsJson, "field",
                    new TelviDexFieldArmyDeserializer(this)));

            units.setGarrison(parseTypedArray(unitsJson, "garrison",
                    new TelviDexGarrisonArmyDeserializer(this)));
        }

        entity.setUnits(units);
        return entity;
    }
}
