/*
 * Converts one element of the allianceMembers array into an
 * AllianceTreasuryAllDonationsTabEntity.AllianceMembersItem. It reads id, name and donation
 * percentage, then an optional nested resources object of four long amounts. All lookups go
 * through the AllDonationsTabParser that created the adapter and that calls parse once per element
 * via parseTypedArray.
 */
package app.alliance.treasury;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.AllianceTreasuryAllDonationsTabEntity;

public class TreasuryMemberItemAdapter implements JsonParserHelper.ElementParser<AllianceTreasuryAllDonationsTabEntity.AllianceMembersItem> {

    /**
     * This is the owning parser, used for both getPrimitive and getObject, including on the nested
     * resources object.
     */
    public final AllDonationsTabParser parser;

    public TreasuryMemberItemAdapter(AllDonationsTabParser parser) {
        this.parser = parser;
    }

    @Override
    public AllianceTreasuryAllDonationsTabEntity.AllianceMembersItem parse(JsonElement element) {
        // Gson throws IllegalStateException if the element is not a JSON object, which stops the
        // parse of the whole member list.
        JsonObject jsonObject = element.getAsJsonObject();
        AllianceTreasuryAllDonationsTabEntity.AllianceMembersItem member = new AllianceTreasuryAllDonationsTabEntity.AllianceMembersItem();
        JsonPrimitive id = parser.getPrimitive(jsonObject, "id");
        // An id missing from getPrimitive becomes 0. A numeric string such as "42" is parsed to
        // 42.
        member.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive name = parser.getPrimitive(jsonObject, "name");
        member.setName(name != null ? name.getAsString() : null);
        JsonPrimitive donationPercentage = parser.getPrimitive(jsonObject, "donationPercentage");
        // The percentage stays a string, so a JSON number 10 becomes "10". It is null when
        // getPrimitive returns null.
        member.setDonationPercentage(donationPercentage != null ? donationPercentage.getAsString() : null);

        JsonObject resourceObject = parser.getObject(jsonObject, "resources");
        AllianceTreasuryAllDonationsTabEntity.AllianceMembersItem.Resources memberResource = null;
        // Without a resources object the member keeps null resources. With one, each absent amount
        // becomes 0L, and a non-numeric string makes getAsLong throw NumberFormatException.
        if (resourceObject != null) {
            memberResource = new AllianceTreasuryAllDonationsTabEntity.AllianceMembersItem.Resources();
            JsonPrimitive wood = parser.getPrimitive(resourceObject, "wood");
            memberResource.setWood(wood != null ? wood.getAsLong() : 0L);
            JsonPrimitive iron = parser.getPrimitive(resourceObject, "iron");
            memberResource.setIron(iron != null ? iron.getAsLong() : 0L);
            JsonPrimitive stone = parser.getPrimitive(resourceObject, "stone");
            memberResource.setStone(stone != null ? stone.getAsLong() : 0L);
            JsonPrimitive gold = parser.getPrimitive(resourceObject, "gold");
            memberResource.setGold(gold != null ? gold.getAsLong() : 0L);
        }
        // The resources object is always set, so null here means getObject returned nothing, not
        // that the step was skipped.
        member.setResources(memberResource);

        return member;
    }
}
