/*
 * Adapts DonateTabDeserializer.parseMember to the element-parser interface for the subscribedList
 * array. Its code matches NonSubscribedMemberReader, so members from both lists are built the same
 * way.
 */
package alliance.premium.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

public final class SubscribedMemberReader implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Member> {
    public final DonateTabDeserializer parser;

    public SubscribedMemberReader(DonateTabDeserializer donateTabDeserializer) {
        this.parser = donateTabDeserializer;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Member parse(JsonElement pVar) {
        DonateTabDeserializer donateTabDeserializer = this.parser;
        JsonObject rVar = null;
        // A null element reaches parseMember as a null object. A non-object element, JSON null
        // included, makes getAsJsonObject throw IllegalStateException.
        if (pVar != null) {
            rVar = pVar.getAsJsonObject();
        }
        return DonateTabDeserializer.parseMember(donateTabDeserializer, rVar);
    }
}
