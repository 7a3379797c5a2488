/*
 * Converts one element of a diamond-log members array into an
 * AllianceDiamondTreasuryDiamondLogEntity.MembersItem. It reads a name, an integer action code, an
 * amount, a date string and a user id through the owning DiamondLogParser's getPrimitive helper.
 */
package app.alliance.treasury.diamonds;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryDiamondLogEntity;

public class DiamondLogMemberAdapter implements JsonParserHelper.ElementParser<AllianceDiamondTreasuryDiamondLogEntity.MembersItem> {

    /**
     * This is the parser that created the adapter in DiamondLogParser.createEntity; only
     * getPrimitive is called on it.
     */
    public final DiamondLogParser parser;

    public DiamondLogMemberAdapter(DiamondLogParser parser) {
        this.parser = parser;
    }

    @Override
    public AllianceDiamondTreasuryDiamondLogEntity.MembersItem parse(JsonElement element) {
        // A non-object array element makes Gson throw IllegalStateException, aborting the parse of
        // the log.
        JsonObject jsonObject = element.getAsJsonObject();
        AllianceDiamondTreasuryDiamondLogEntity.MembersItem member = new AllianceDiamondTreasuryDiamondLogEntity.MembersItem();
        JsonPrimitive name = parser.getPrimitive(jsonObject, "name");
        member.setName(name != null ? name.getAsString() : null);
        JsonPrimitive action = parser.getPrimitive(jsonObject, "action");
        // action and amount fall back to 0 when getPrimitive returns null. A non-numeric string
        // makes getAsInt throw NumberFormatException.
        member.setAction(action != null ? action.getAsInt() : 0);
        JsonPrimitive amount = parser.getPrimitive(jsonObject, "amount");
        member.setAmount(amount != null ? amount.getAsInt() : 0);
        JsonPrimitive date = parser.getPrimitive(jsonObject, "date");
        // The date is kept as a raw string and not parsed. It is null when getPrimitive returns
        // null.
        member.setDate(date != null ? date.getAsString() : null);
        JsonPrimitive userId = parser.getPrimitive(jsonObject, "userId");
        member.setUserId(userId != null ? userId.getAsInt() : 0);
        return member;
    }
}
