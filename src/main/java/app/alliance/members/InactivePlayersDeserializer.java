package app.alliance.members;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Parses one "inactivePlayers" entry with the same parseMember, marking it as inactive.
 */
public class InactivePlayersDeserializer implements JsonParserHelper.ElementParser {
    public final AllianceMembersDeserializer owner;

    public InactivePlayersDeserializer(AllianceMembersDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public Serializable parse(p json) {
        r jsonObject = json.i();
        return owner.parseMember(jsonObject, true);
    }
}
