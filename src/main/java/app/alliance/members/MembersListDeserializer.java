package app.alliance.members;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Parses one "members" entry with the shared parseMember, marking it as not inactive.
 */
public class MembersListDeserializer implements JsonParserHelper.ElementParser {
    public final AllianceMembersDeserializer owner;

    public MembersListDeserializer(AllianceMembersDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public Serializable parse(p json) {
        r jsonObject = json.i();
        return owner.parseMember(jsonObject, false);
    }
}
