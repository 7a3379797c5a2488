/*
 * Turns one JSON object from the alliance members array into an AllianceMembersItem, reading its
 * userName and handing its nested donations array to DonationsItemParser. ArmyDonationsParser
 * creates it with itself as the helper, and that same instance is passed down so lookups at both
 * levels go through one parser.
 */
package app.alliance.armydonations;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.alliance.armydonations.AllianceArmyDonationsEntity;

public class AllianceMembersParser implements JsonParserHelper.ElementParser<AllianceArmyDonationsEntity.AllianceMembersItem> {
    public final ArmyDonationsParser parser;

    public AllianceMembersParser(ArmyDonationsParser p) {
        parser = p;
    }

    @Override
    public AllianceArmyDonationsEntity.AllianceMembersItem parse(JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        ArmyDonationsParser parser = this.parser;
        AllianceArmyDonationsEntity.AllianceMembersItem item = new AllianceArmyDonationsEntity.AllianceMembersItem();
        JsonPrimitive userName = parser.getPrimitive(object, "userName");
        // A missing userName leaves the name null, not an empty string.
        item.setUserName(userName != null ? userName.getAsString() : null);
        item.setDonations(parser.parseTypedArray(object, "donations", new DonationsItemParser(parser)));
        return item;
    }
}
