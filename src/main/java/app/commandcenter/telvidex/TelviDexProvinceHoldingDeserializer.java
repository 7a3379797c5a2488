/*
 * Converts one "provinces" element of the current-holdings response into a ProvincesItem carrying
 * id, number and freeGarrisonCount, each looked up through the holdings parser given to the
 * constructor.
 */
package app.commandcenter.telvidex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentHoldingsEntity;

public class TelviDexProvinceHoldingDeserializer implements JsonParserHelper.ElementParser<TelviDexCurrentHoldingsEntity.ProvincesItem> {

    /**
     * Set once by the constructor; only getPrimitive is read from it, so the object can be reused
     * for every province element.
     */
    public final TelviDexCurrentHoldingsDeserializer parser;

    public TelviDexProvinceHoldingDeserializer(TelviDexCurrentHoldingsDeserializer parser) {
        this.parser = parser;
    }

    /**
     * Creates a ProvincesItem; the same three AbstractHoldingItem setters fit
     * every holding kind. Absent id, number or freeGarrisonCount become 0, which matches a real 0.
     * Non-object input throws.
     */
    @Override
    public TelviDexCurrentHoldingsEntity.ProvincesItem parse(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        TelviDexCurrentHoldingsEntity.ProvincesItem provincesItem = new TelviDexCurrentHoldingsEntity.ProvincesItem();
        JsonPrimitive idValue = parser.getPrimitive(jsonObject, "id");
        // getAsInt accepts the string form too, so "id": "31" yields 31, while "abc" throws
        // NumberFormatException.
        provincesItem.setId(idValue != null ? idValue.getAsInt() : 0);
        JsonPrimitive numberValue = parser.getPrimitive(jsonObject, "number");
        provincesItem.setNumber(numberValue != null ? numberValue.getAsInt() : 0);
        JsonPrimitive freeGarrisonCountValue = parser.getPrimitive(jsonObject, "freeGarrisonCount");
        // Each of the three fields is read independently, so one unreadable key does not affect
        // the others.
        provincesItem.setFreeGarrisonCount(freeGarrisonCountValue != null ? freeGarrisonCountValue.getAsInt() : 0);
        return provincesItem;
    }
}
