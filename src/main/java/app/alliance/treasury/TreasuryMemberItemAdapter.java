package app.alliance.treasury;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.AllianceTreasuryAllDonationsTabEntity;

/**
 * Turns one "allianceMembers" element into an AllianceMembersItem. Field lookups go through the
 * owning AllDonationsTabParser.
 */
public class TreasuryMemberItemAdapter implements JsonParserHelper.ElementParser {

    public final AllDonationsTabParser parser;

    public TreasuryMemberItemAdapter(AllDonationsTabParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r jsonObject = element.i();
        AllianceTreasuryAllDonationsTabEntity.AllianceMembersItem member = new AllianceTreasuryAllDonationsTabEntity.AllianceMembersItem();
        s id = parser.getPrimitive(jsonObject, "id");
        member.setId(id != null ? id.g() : 0);
        s name = parser.getPrimitive(jsonObject, "name");
        member.setName(name != null ? name.k() : null);
        // donationPercentage is stored as text, not as a number, and is null when the key is
        // missing.
        s donationPercentage = parser.getPrimitive(jsonObject, "donationPercentage");
        member.setDonationPercentage(donationPercentage != null ? donationPercentage.k() : null);

        // With no "resources" object, the member's resources stay null. If the object is present,
        // each missing amount defaults to 0L.
        r resourceObject = parser.getObject(jsonObject, "resources");
        AllianceTreasuryAllDonationsTabEntity.AllianceMembersItem.Resources memberResource = null;
        if (resourceObject != null) {
            memberResource = new AllianceTreasuryAllDonationsTabEntity.AllianceMembersItem.Resources();
            s wood = parser.getPrimitive(resourceObject, "wood");
            memberResource.setWood(wood != null ? wood.m() : 0L);
            s iron = parser.getPrimitive(resourceObject, "iron");
            memberResource.setIron(iron != null ? iron.m() : 0L);
            s stone = parser.getPrimitive(resourceObject, "stone");
            memberResource.setStone(stone != null ? stone.m() : 0L);
            s gold = parser.getPrimitive(resourceObject, "gold");
            memberResource.setGold(gold != null ? gold.m() : 0L);
        }
        member.setResources(memberResource);

        return member;
    }
}
