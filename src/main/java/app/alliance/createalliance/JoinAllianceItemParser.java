package app.alliance.createalliance;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity;

public class JoinAllianceItemParser implements JsonParserHelper.ElementParser {
    public final CreateJoinAllianceParser parser;

    public JoinAllianceItemParser(CreateJoinAllianceParser p) {
        parser = p;
    }

    /**
     * A null element returns null instead of an Alliance.
     */
    @Override
    public Serializable parse(p json) {
        CreateJoinAllianceEntity.Alliance alliance;
        if (json != null) {
            r object = json.i();
            alliance = new CreateJoinAllianceEntity.Alliance();
            s id = parser.getPrimitive(object, "id");
            // Missing id, maxPlayers or players become 0. A missing name stays null.
            alliance.setId(id != null ? id.g() : 0);
            s maxPlayers = parser.getPrimitive(object, "maxPlayers");
            alliance.setMaxPlayers(maxPlayers != null ? maxPlayers.g() : 0);
            s name = parser.getPrimitive(object, "name");
            alliance.setName(name != null ? name.k() : null);
            s players = parser.getPrimitive(object, "players");
            alliance.setPlayers(players != null ? players.g() : 0);
        } else {
            alliance = null;
        }
        return alliance;
    }
}
