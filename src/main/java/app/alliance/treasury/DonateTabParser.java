package app.alliance.treasury;

import app.json.BaseResponseParser;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.AllianceTreasuryDonateTabEntity;

/**
 * Builds the donate tab entity from the user's name, the donation settings, the attack flag and
 * two separate resource blocks.
 */
public class DonateTabParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
        AllianceTreasuryDonateTabEntity result = new AllianceTreasuryDonateTabEntity();

        s userName = getPrimitive(jsonObject, "userName");
        result.setUserName(userName != null ? userName.k() : null);
        s donationPercentage = getPrimitive(jsonObject, "donationPercentage");
        // The percentage is stored as text, not as a number, and is null when the key is missing.
        result.setDonationPercentage(donationPercentage != null ? donationPercentage.k() : null);
        s donationLimit = getPrimitive(jsonObject, "donationLimit");
        // A missing donationLimit becomes 0L, which looks the same as a real limit of zero.
        result.setDonationLimit(donationLimit != null ? donationLimit.m() : 0L);
        s isUnderAttack = getPrimitive(jsonObject, "isUnderAttack");
        // A missing "isUnderAttack" reads as false, so an absent flag is treated as not under
        // attack.
        result.setIsUnderAttack(isUnderAttack != null ? isUnderAttack.a() : false);

        r availableResourcesObject = getObject(jsonObject, "availableResources");
        AllianceTreasuryDonateTabEntity.AvailableResources availableResource;
        // availableResources and allianceResources are parsed independently, so either one can be
        // null while the other is set. Within a present block, each missing amount is 0L.
        if (availableResourcesObject == null) {
            availableResource = null;
        } else {
            availableResource = new AllianceTreasuryDonateTabEntity.AvailableResources();
            s wood = getPrimitive(availableResourcesObject, "wood");
            availableResource.setWood(wood != null ? wood.m() : 0L);
            s iron = getPrimitive(availableResourcesObject, "iron");
            availableResource.setIron(iron != null ? iron.m() : 0L);
            s stone = getPrimitive(availableResourcesObject, "stone");
            availableResource.setStone(stone != null ? stone.m() : 0L);
            s gold = getPrimitive(availableResourcesObject, "gold");
            availableResource.setGold(gold != null ? gold.m() : 0L);
        }
        result.setAvailableResources(availableResource);

        r allianceResourcesObject = getObject(jsonObject, "allianceResources");
        AllianceTreasuryDonateTabEntity.AllianceResources allianceResource = null;
        if (allianceResourcesObject != null) {
            allianceResource = new AllianceTreasuryDonateTabEntity.AllianceResources();
            s wood = getPrimitive(allianceResourcesObject, "wood");
            allianceResource.setWood(wood != null ? wood.m() : 0L);
            s iron = getPrimitive(allianceResourcesObject, "iron");
            allianceResource.setIron(iron != null ? iron.m() : 0L);
            s stone = getPrimitive(allianceResourcesObject, "stone");
            allianceResource.setStone(stone != null ? stone.m() : 0L);
            s gold = getPrimitive(allianceResourcesObject, "gold");
            allianceResource.setGold(gold != null ? gold.m() : 0L);
        }
        result.setAllianceResources(allianceResource);

        return result;
    }
}
