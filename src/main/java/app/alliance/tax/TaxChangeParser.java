package app.alliance.tax;

import app.json.BaseResponseParser;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxChangeEntity;

/**
 * Builds an AllianceTaxChangeEntity from the response object. Absent fields become false, null or
 * 0 instead of stopping the parse.
 */
public class TaxChangeParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
        AllianceTaxChangeEntity entity = new AllianceTaxChangeEntity();

        s hasRights = getPrimitive(jsonObject, "hasRights");
        entity.setHasRights(hasRights != null ? hasRights.a() : false);

        r currentTaxObject = getObject(jsonObject, "currentTax");
        AllianceTaxChangeEntity.CurrentTax currentTax;
        // With no "currentTax" object, currentTax stays null rather than becoming an all-zero tax,
        // so readers must check for null. If the object is present, each missing percent is 0.
        if (currentTaxObject == null) {
            currentTax = null;
        } else {
            currentTax = new AllianceTaxChangeEntity.CurrentTax();
            s woodPercent = getPrimitive(currentTaxObject, "woodPercent");
            currentTax.setWoodPercent(woodPercent != null ? woodPercent.g() : 0);
            s ironPercent = getPrimitive(currentTaxObject, "ironPercent");
            currentTax.setIronPercent(ironPercent != null ? ironPercent.g() : 0);
            s stonePercent = getPrimitive(currentTaxObject, "stonePercent");
            currentTax.setStonePercent(stonePercent != null ? stonePercent.g() : 0);
            s goldPercent = getPrimitive(currentTaxObject, "goldPercent");
            currentTax.setGoldPercent(goldPercent != null ? goldPercent.g() : 0);
        }
        entity.setCurrentTax(currentTax);

        // Each "taxLog" element is read by a TaxChangeLogItemAdapter that uses this parser for its
        // lookups.
        entity.setTaxLog(parseTypedArray(jsonObject, "taxLog", new TaxChangeLogItemAdapter(this)));

        return entity;
    }
}
