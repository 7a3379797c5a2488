/*
 * Maps one donation JSON object onto a DonationsItem, reading holdingName, count, date and
 * netWorthPoints through the owning ArmyDonationsParser's primitive lookup. Absent fields fall
 * back to null for the strings and 0 for the numbers, so an empty object {} yields an item with
 * every field unset.
 */
package app.alliance.armydonations;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.alliance.armydonations.AllianceArmyDonationsEntity;

public class DonationsItemParser implements JsonParserHelper.ElementParser<AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem> {
    public final ArmyDonationsParser parser;

    public DonationsItemParser(ArmyDonationsParser p) {
        parser = p;
    }

    @Override
    public AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem parse(JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        // Typed as JsonParserHelper, which compiles because ArmyDonationsParser is a subtype of
        // it; only getPrimitive is needed here.
        JsonParserHelper parser = this.parser;
        AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem item = new AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem();
        JsonPrimitive holdingName = parser.getPrimitive(object, "holdingName");
        item.setHoldingName(holdingName != null ? holdingName.getAsString() : null);
        JsonPrimitive count = parser.getPrimitive(object, "count");
        item.setCount(count != null ? count.getAsInt() : 0);
        JsonPrimitive date = parser.getPrimitive(object, "date");
        // The date is kept as the raw string; no conversion to a date type happens here.
        item.setDate(date != null ? date.getAsString() : null);
        JsonPrimitive netWorthPoints = parser.getPrimitive(object, "netWorthPoints");
        item.setNetWorthPoints(netWorthPoints != null ? netWorthPoints.getAsInt() : 0);
        return item;
    }
}
