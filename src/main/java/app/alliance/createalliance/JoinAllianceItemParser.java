/*
 * Maps one alliancesList entry onto a CreateJoinAllianceEntity.Alliance with id, name, current
 * players and maxPlayers, looked up through the owning CreateJoinAllianceParser. Absent numbers
 * default to 0 and an absent name to null, so {"name":"X"} gives id 0, players 0 and maxPlayers 0.
 */
package app.alliance.createalliance;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity;

public class JoinAllianceItemParser implements JsonParserHelper.ElementParser<CreateJoinAllianceEntity.Alliance> {
    public final CreateJoinAllianceParser parser;

    public JoinAllianceItemParser(CreateJoinAllianceParser p) {
        parser = p;
    }

    @Override
    public CreateJoinAllianceEntity.Alliance parse(JsonElement json) {
        CreateJoinAllianceEntity.Alliance alliance;
        // Unlike the other item parsers here, a null element yields a null Alliance instead of an
        // object filled with defaults.
        if (json != null) {
            JsonObject object = json.getAsJsonObject();
            alliance = new CreateJoinAllianceEntity.Alliance();
            JsonPrimitive id = parser.getPrimitive(object, "id");
            alliance.setId(id != null ? id.getAsInt() : 0);
            JsonPrimitive maxPlayers = parser.getPrimitive(object, "maxPlayers");
            alliance.setMaxPlayers(maxPlayers != null ? maxPlayers.getAsInt() : 0);
            JsonPrimitive name = parser.getPrimitive(object, "name");
            alliance.setName(name != null ? name.getAsString() : null);
            // players is stored as given; nothing compares it against maxPlayers.
            JsonPrimitive players = parser.getPrimitive(object, "players");
            alliance.setPlayers(players != null ? players.getAsInt() : 0);
        } else {
            alliance = null;
        }
        return alliance;
    }
}
