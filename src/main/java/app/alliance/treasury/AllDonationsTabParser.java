/*
 * Builds an AllianceTreasuryAllDonationsTabEntity from a treasury response. It reads the user id,
 * an optional allianceResources block of four long amounts, and an allianceMembers array. Each
 * array element goes to a TreasuryMemberItemAdapter that reuses this parser's getPrimitive and
 * getObject lookups.
 */
package app.alliance.treasury;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.AllianceTreasuryAllDonationsTabEntity;

public class AllDonationsTabParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        AllianceTreasuryAllDonationsTabEntity result = new AllianceTreasuryAllDonationsTabEntity();

        JsonPrimitive userId = getPrimitive(jsonObject, "userId");
        // userId falls back to 0 when getPrimitive returns null, so 0 is also what an absent id
        // looks like.
        result.setUserId(userId != null ? userId.getAsInt() : 0);

        JsonObject allianceResourcesObject = getObject(jsonObject, "allianceResources");
        AllianceTreasuryAllDonationsTabEntity.AllianceResources allianceResources;
        // A missing allianceResources object leaves the field null. A present one is always built,
        // with each absent amount set to 0.
        if (allianceResourcesObject == null) {
            allianceResources = null;
        } else {
            allianceResources = new AllianceTreasuryAllDonationsTabEntity.AllianceResources();
            JsonPrimitive wood = getPrimitive(allianceResourcesObject, "wood");
            // Amounts are read as long, so a total such as 3000000000 that exceeds the int range
            // is kept. A non-numeric string makes getAsLong throw NumberFormatException.
            allianceResources.setWood(wood != null ? wood.getAsLong() : 0L);
            JsonPrimitive iron = getPrimitive(allianceResourcesObject, "iron");
            allianceResources.setIron(iron != null ? iron.getAsLong() : 0L);
            JsonPrimitive stone = getPrimitive(allianceResourcesObject, "stone");
            allianceResources.setStone(stone != null ? stone.getAsLong() : 0L);
            JsonPrimitive gold = getPrimitive(allianceResourcesObject, "gold");
            allianceResources.setGold(gold != null ? gold.getAsLong() : 0L);
        }
        result.setAllianceResources(allianceResources);

        // The adapter is given this parser so member entries parse with the same helpers. The list
        // stored is whatever parseTypedArray returns for allianceMembers.
        result.setAllianceMembers(parseTypedArray(jsonObject, "allianceMembers", new TreasuryMemberItemAdapter(this)));

        return result;
    }
}
