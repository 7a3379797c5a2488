/*
 * Turns one entry of the alliances array into an EndRealmEntity.AllianceItem, looking up each key
 * with the owning EndRealmDeserializer's getPrimitive.
 */
package app.login;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;

public class AllianceItemParser implements JsonParserHelper.ElementParser<EndRealmEntity.AllianceItem> {
    public final EndRealmDeserializer parser;

    public AllianceItemParser(EndRealmDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public EndRealmEntity.AllianceItem parse(JsonElement element) {
        // Unlike CalendarRealmParser, there is no null guard: element must be a non-null JSON
        // object.
        JsonObject json = element.getAsJsonObject();
        EndRealmEntity.AllianceItem allianceItem = new EndRealmEntity.AllianceItem();
        JsonPrimitive namePrimitive = parser.getPrimitive(json, "name");
        allianceItem.setName(namePrimitive != null ? namePrimitive.getAsString() : null);

        // id and influence are kept as strings, so numeric JSON values are stored in text form;
        // missing ones become null.
        JsonPrimitive idPrimitive = parser.getPrimitive(json, "id");
        allianceItem.setId(idPrimitive != null ? idPrimitive.getAsString() : null);

        JsonPrimitive influencePrimitive = parser.getPrimitive(json, "influence");
        allianceItem.setInfluence(influencePrimitive != null ? influencePrimitive.getAsString() : null);

        // castleCount is the only int field and falls back to 0.
        JsonPrimitive castleCountPrimitive = parser.getPrimitive(json, "castleCount");
        allianceItem.setCastleCount(castleCountPrimitive != null ? castleCountPrimitive.getAsInt() : 0);
        return allianceItem;
    }
}
