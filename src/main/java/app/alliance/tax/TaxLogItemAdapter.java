/*
 * Converts one element of a tax-log response's taxLog array into an
 * AllianceTaxLogEntity.TaxLogItem. It reads a date-time string and the wood, iron, stone and gold
 * percentages using the getPrimitive helper of the owning TaxLogParser.
 */
package app.alliance.tax;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxLogEntity;

public class TaxLogItemAdapter implements JsonParserHelper.ElementParser<AllianceTaxLogEntity.TaxLogItem> {

    /**
     * This is the parser that created this adapter in TaxLogParser.createEntity; only its
     * getPrimitive method is used.
     */
    public final TaxLogParser parser;

    public TaxLogItemAdapter(TaxLogParser parser) {
        this.parser = parser;
    }

    @Override
    public AllianceTaxLogEntity.TaxLogItem parse(JsonElement element) {
        // A non-object element makes getAsJsonObject throw IllegalStateException, which ends
        // parsing of the whole response.
        JsonObject jsonObject = element.getAsJsonObject();
        AllianceTaxLogEntity.TaxLogItem taxLogItem = new AllianceTaxLogEntity.TaxLogItem();
        JsonPrimitive dateTime = parser.getPrimitive(jsonObject, "dateTime");
        taxLogItem.setDateTime(dateTime != null ? dateTime.getAsString() : null);
        JsonPrimitive woodPercent = parser.getPrimitive(jsonObject, "woodPercent");
        // Each missing percentage becomes 0, and dateTime becomes null. A non-numeric percentage
        // string makes getAsInt throw NumberFormatException.
        taxLogItem.setWoodPercent(woodPercent != null ? woodPercent.getAsInt() : 0);
        JsonPrimitive ironPercent = parser.getPrimitive(jsonObject, "ironPercent");
        taxLogItem.setIronPercent(ironPercent != null ? ironPercent.getAsInt() : 0);
        JsonPrimitive stonePercent = parser.getPrimitive(jsonObject, "stonePercent");
        taxLogItem.setStonePercent(stonePercent != null ? stonePercent.getAsInt() : 0);
        JsonPrimitive goldPercent = parser.getPrimitive(jsonObject, "goldPercent");
        taxLogItem.setGoldPercent(goldPercent != null ? goldPercent.getAsInt() : 0);
        return taxLogItem;
    }
}
