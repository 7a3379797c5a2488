package alliance.premium.json;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Reads one "nonSubscribedList" element into a Member through the owning deserializer.
 */
public final class NonSubscribedMemberReader implements JsonParserHelper.ElementParser {
    public final DonateTabDeserializer parser;

    public NonSubscribedMemberReader(DonateTabDeserializer donateTabDeserializer) {
        this.parser = donateTabDeserializer;
    }

    @Override
    public Serializable parse(p pVar) {
        DonateTabDeserializer donateTabDeserializer = this.parser;
        r rVar = null;
        // A null element reaches parseMember as a null object instead of failing here.
        if (pVar != null) {
            rVar = pVar.i();
        }
        return DonateTabDeserializer.parseMember(donateTabDeserializer, rVar);
    }
}
