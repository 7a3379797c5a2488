/*
 * Builds an AllianceTaxLogEntity from a response object in three steps. It reads the hasRights
 * flag, then an optional currentTax block with four integer percentages, then the taxLog array,
 * whose elements are parsed by a TaxLogItemAdapter wrapping this parser. The adapter relies on
 * this parser's getPrimitive, so the two stay paired.
 */
package app.alliance.tax;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxLogEntity;

public class TaxLogParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        AllianceTaxLogEntity entity = new AllianceTaxLogEntity();

        JsonPrimitive hasRights = getPrimitive(jsonObject, "hasRights");
        // A null from getPrimitive gives false. A string "TRUE" gives true, and a number such as 1
        // gives false through Gson's getAsBoolean.
        entity.setHasRights(hasRights != null ? hasRights.getAsBoolean() : false);

        JsonObject currentTaxObject = getObject(jsonObject, "currentTax");
        AllianceTaxLogEntity.CurrentTax currentTax;
        // With no currentTax object, the entity holds null rather than a block of zeros. With the
        // object present, each absent percentage falls back to 0.
        if (currentTaxObject == null) {
            currentTax = null;
        } else {
            currentTax = new AllianceTaxLogEntity.CurrentTax();
            JsonPrimitive woodPercent = getPrimitive(currentTaxObject, "woodPercent");
            currentTax.setWoodPercent(woodPercent != null ? woodPercent.getAsInt() : 0);
            JsonPrimitive ironPercent = getPrimitive(currentTaxObject, "ironPercent");
            currentTax.setIronPercent(ironPercent != null ? ironPercent.getAsInt() : 0);
            JsonPrimitive stonePercent = getPrimitive(currentTaxObject, "stonePercent");
            currentTax.setStonePercent(stonePercent != null ? stonePercent.getAsInt() : 0);
            JsonPrimitive goldPercent = getPrimitive(currentTaxObject, "goldPercent");
            currentTax.setGoldPercent(goldPercent != null ? goldPercent.getAsInt() : 0);
        }
        entity.setCurrentTax(currentTax);

        // The adapter is created fresh for each response. The list stored is exactly what
        // parseTypedArray yields for the taxLog key.
        entity.setTaxLog(parseTypedArray(jsonObject, "taxLog", new TaxLogItemAdapter(this)));

        return entity;
    }
}
