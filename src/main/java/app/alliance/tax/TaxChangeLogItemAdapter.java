package app.alliance.tax;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxChangeEntity;

/**
 * Turns one element of the "taxLog" array into an AllianceTaxChangeEntity.TaxLogItem. Field
 * lookups go through the owning TaxChangeParser.
 */
public class TaxChangeLogItemAdapter implements JsonParserHelper.ElementParser {

    public final TaxChangeParser parser;

    public TaxChangeLogItemAdapter(TaxChangeParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r jsonObject = element.i();
        AllianceTaxChangeEntity.TaxLogItem taxLogItem = new AllianceTaxChangeEntity.TaxLogItem();
        // Each field has a fallback when the lookup gives null. The date becomes null and every
        // percent becomes 0, so a row with no keys still yields an item.
        s dateTime = parser.getPrimitive(jsonObject, "dateTime");
        taxLogItem.setDateTime(dateTime != null ? dateTime.k() : null);
        s woodPercent = parser.getPrimitive(jsonObject, "woodPercent");
        taxLogItem.setWoodPercent(woodPercent != null ? woodPercent.g() : 0);
        s ironPercent = parser.getPrimitive(jsonObject, "ironPercent");
        taxLogItem.setIronPercent(ironPercent != null ? ironPercent.g() : 0);
        s stonePercent = parser.getPrimitive(jsonObject, "stonePercent");
        taxLogItem.setStonePercent(stonePercent != null ? stonePercent.g() : 0);
        s goldPercent = parser.getPrimitive(jsonObject, "goldPercent");
        taxLogItem.setGoldPercent(goldPercent != null ? goldPercent.g() : 0);
        return taxLogItem;
    }
}
