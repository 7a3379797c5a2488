/*
 * Builds an AllianceTreasuryDonateTabEntity from a donate-tab response. It reads four scalar
 * fields, then two optional blocks, availableResources and allianceResources. Both blocks carry
 * wood, iron, stone and gold as long amounts but map to separate nested entity types. All lookups
 * go through the inherited getPrimitive and getObject helpers, and no step depends on another, so
 * their order is free.
 */
package app.alliance.treasury;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.AllianceTreasuryDonateTabEntity;

public class DonateTabParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        AllianceTreasuryDonateTabEntity result = new AllianceTreasuryDonateTabEntity();

        JsonPrimitive userName = getPrimitive(jsonObject, "userName");
        result.setUserName(userName != null ? userName.getAsString() : null);
        JsonPrimitive donationPercentage = getPrimitive(jsonObject, "donationPercentage");
        // donationPercentage is kept as a string through getAsString, so a JSON number 25 is
        // stored as "25" and a string "25%" is stored unchanged. A null from getPrimitive stores
        // null.
        result.setDonationPercentage(donationPercentage != null ? donationPercentage.getAsString() : null);
        JsonPrimitive donationLimit = getPrimitive(jsonObject, "donationLimit");
        // The limit is read as long and defaults to 0L. A non-numeric string makes getAsLong throw
        // NumberFormatException.
        result.setDonationLimit(donationLimit != null ? donationLimit.getAsLong() : 0L);
        JsonPrimitive isUnderAttack = getPrimitive(jsonObject, "isUnderAttack");
        // Gson's getAsBoolean returns true only for JSON true or the string "true" in any case. A
        // number such as 1 gives false, and so does a null from getPrimitive.
        result.setIsUnderAttack(isUnderAttack != null ? isUnderAttack.getAsBoolean() : false);

        JsonObject availableResourcesObject = getObject(jsonObject, "availableResources");
        AllianceTreasuryDonateTabEntity.AvailableResources availableResource;
        // When getObject returns null, availableResources is stored as null, not as zeros. Inside
        // a present block, each missing amount becomes 0L on its own.
        if (availableResourcesObject == null) {
            availableResource = null;
        } else {
            availableResource = new AllianceTreasuryDonateTabEntity.AvailableResources();
            JsonPrimitive wood = getPrimitive(availableResourcesObject, "wood");
            availableResource.setWood(wood != null ? wood.getAsLong() : 0L);
            JsonPrimitive iron = getPrimitive(availableResourcesObject, "iron");
            availableResource.setIron(iron != null ? iron.getAsLong() : 0L);
            JsonPrimitive stone = getPrimitive(availableResourcesObject, "stone");
            availableResource.setStone(stone != null ? stone.getAsLong() : 0L);
            JsonPrimitive gold = getPrimitive(availableResourcesObject, "gold");
            availableResource.setGold(gold != null ? gold.getAsLong() : 0L);
        }
        result.setAvailableResources(availableResource);

        JsonObject allianceResourcesObject = getObject(jsonObject, "allianceResources");
        // The allianceResources block mirrors availableResources but fills AllianceResources, a
        // distinct type, so the two blocks cannot be put into each other's setter. It is likewise
        // null when getObject returns null.
        AllianceTreasuryDonateTabEntity.AllianceResources allianceResource = null;
        if (allianceResourcesObject != null) {
            allianceResource = new AllianceTreasuryDonateTabEntity.AllianceResources();
            JsonPrimitive wood = getPrimitive(allianceResourcesObject, "wood");
            allianceResource.setWood(wood != null ? wood.getAsLong() : 0L);
            JsonPrimitive iron = getPrimitive(allianceResourcesObject, "iron");
            allianceResource.setIron(iron != null ? iron.getAsLong() : 0L);
            JsonPrimitive stone = getPrimitive(allianceResourcesObject, "stone");
            allianceResource.setStone(stone != null ? stone.getAsLong() : 0L);
            JsonPrimitive gold = getPrimitive(allianceResourcesObject, "gold");
            allianceResource.setGold(gold != null ? gold.getAsLong() : 0L);
        }
        // The two resource blocks are independent, so either, both or neither may be null on the
        // result.
        result.setAllianceResources(allianceResource);

        return result;
    }
}
