/*
 * Maps one trainings array element to an AllianceMemberAmiesEntity.TrainingsItem, reading fields
 * through the getPrimitive of the AllianceMembersAmiesParser given to the constructor. Missing
 * strings become null, missing ints 0 and a missing isPending false.
 */
package app.alliance.members;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAmiesEntity;

public class TrainingsItemMapper implements JsonParserHelper.ElementParser<AllianceMemberAmiesEntity.TrainingsItem> {

    public final AllianceMembersAmiesParser parser;

    public TrainingsItemMapper(AllianceMembersAmiesParser parser) {
        this.parser = parser;
    }

    @Override
    public AllianceMemberAmiesEntity.TrainingsItem parse(JsonElement element) {
        JsonObject response = element.getAsJsonObject();

        AllianceMemberAmiesEntity.TrainingsItem item = new AllianceMemberAmiesEntity.TrainingsItem();

        JsonPrimitive province = parser.getPrimitive(response, "province");
        item.setProvince(province != null ? province.getAsString() : null);

        JsonPrimitive type = parser.getPrimitive(response, "type");
        // type is read as an int, so a non-numeric string value such as "x" throws
        // NumberFormatException rather than defaulting to 0.
        item.setType(type != null ? type.getAsInt() : 0);

        JsonPrimitive name = parser.getPrimitive(response, "name");
        item.setName(name != null ? name.getAsString() : null);

        JsonPrimitive count = parser.getPrimitive(response, "count");
        item.setCount(count != null ? count.getAsInt() : 0);

        JsonPrimitive timeLeft = parser.getPrimitive(response, "timeLeft");
        // timeLeft falls back to 0 and cannot be told apart from a sent 0.
        item.setTimeLeft(timeLeft != null ? timeLeft.getAsInt() : 0);

        JsonPrimitive isPending = parser.getPrimitive(response, "isPending");
        // isPending defaults to false when getPrimitive returns null.
        item.setPending(isPending != null ? isPending.getAsBoolean() : false);

        return item;
    }
}
