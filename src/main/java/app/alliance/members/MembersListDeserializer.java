/*
 * Element parser for the active members array. It converts each element to a JsonObject and hands
 * it to the owner's parseMember.
 */
package app.alliance.members;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class MembersListDeserializer implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity.MembersItem> {
    public final AllianceMembersDeserializer owner;

    public MembersListDeserializer(AllianceMembersDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity.MembersItem parse(JsonElement json) {
        JsonObject jsonObject = json.getAsJsonObject();
        // Passing false keeps the item flagged as active; this argument is the only difference
        // from InactivePlayersDeserializer.
        return owner.parseMember(jsonObject, false);
    }
}
