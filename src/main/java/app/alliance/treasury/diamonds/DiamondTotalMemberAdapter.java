/*
 * Converts one element of a diamond-total members array into an
 * AllianceDiamondTreasuryTotalEntity.MembersItem. It reads a user id, a name and two integer
 * amounts, donated and drawn, through the owning DiamondTotalParser's getPrimitive helper.
 */
package app.alliance.treasury.diamonds;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryTotalEntity;

public class DiamondTotalMemberAdapter implements JsonParserHelper.ElementParser<AllianceDiamondTreasuryTotalEntity.MembersItem> {

    /**
     * This is the parser that created this adapter; only its getPrimitive lookup is used.
     */
    public final DiamondTotalParser parser;

    public DiamondTotalMemberAdapter(DiamondTotalParser parser) {
        this.parser = parser;
    }

    @Override
    public AllianceDiamondTreasuryTotalEntity.MembersItem parse(JsonElement element) {
        // A non-object element makes getAsJsonObject throw IllegalStateException, ending the
        // parse.
        JsonObject jsonObject = element.getAsJsonObject();
        AllianceDiamondTreasuryTotalEntity.MembersItem membersItem = new AllianceDiamondTreasuryTotalEntity.MembersItem();
        JsonPrimitive userId = parser.getPrimitive(jsonObject, "userId");
        membersItem.setUserId(userId != null ? userId.getAsInt() : 0);
        JsonPrimitive name = parser.getPrimitive(jsonObject, "name");
        membersItem.setName(name != null ? name.getAsString() : null);
        JsonPrimitive amountDonated = parser.getPrimitive(jsonObject, "amountDonated");
        // Both amounts are read as int and default to 0 separately, so a member with only
        // amountDonated present gets amountDrawn 0. A non-numeric string makes getAsInt throw
        // NumberFormatException.
        membersItem.setAmountDonated(amountDonated != null ? amountDonated.getAsInt() : 0);
        JsonPrimitive amountDrawn = parser.getPrimitive(jsonObject, "amountDrawn");
        membersItem.setAmountDrawn(amountDrawn != null ? amountDrawn.getAsInt() : 0);
        return membersItem;
    }
}
