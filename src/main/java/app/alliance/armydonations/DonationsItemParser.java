package app.alliance.armydonations;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.alliance.armydonations.AllianceArmyDonationsEntity;

/**
 * Builds one donation entry inside a member row. Every field is optional. Absent strings stay null
 * and absent numbers become 0.
 */
public class DonationsItemParser implements JsonParserHelper.ElementParser {
    public final ArmyDonationsParser parser;

    public DonationsItemParser(ArmyDonationsParser p) {
        parser = p;
    }

    @Override
    public Serializable parse(p json) {
        r object = json.i();
        // Only JsonParserHelper methods are used below, so the narrower type is enough.
        JsonParserHelper parser = this.parser;
        AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem item = new AllianceArmyDonationsEntity.AllianceMembersItem.DonationsItem();
        s holdingName = parser.getPrimitive(object, "holdingName");
        item.setHoldingName(holdingName != null ? holdingName.k() : null);
        s count = parser.getPrimitive(object, "count");
        // A count of 0 cannot be told apart from a missing count. The same holds for
        // netWorthPoints.
        item.setCount(count != null ? count.g() : 0);
        s date = parser.getPrimitive(object, "date");
        item.setDate(date != null ? date.k() : null);
        s netWorthPoints = parser.getPrimitive(object, "netWorthPoints");
        item.setNetWorthPoints(netWorthPoints != null ? netWorthPoints.g() : 0);
        return item;
    }
}
