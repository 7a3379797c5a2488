package app.login;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;

/**
 * Parses one entry of the alliances array into an EndRealmEntity.AllianceItem.
 */
public class AllianceItemParser implements JsonParserHelper.ElementParser<EndRealmEntity.AllianceItem> {
    public final EndRealmDeserializer parser;

    public AllianceItemParser(EndRealmDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public EndRealmEntity.AllianceItem parse(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        EndRealmEntity.AllianceItem allianceItem = new EndRealmEntity.AllianceItem();
        JsonPrimitive primitive = parser.getPrimitive(json, "name");
        allianceItem.setName(primitive != null ? primitive.getAsString() : null);

        JsonPrimitive primitive2 = parser.getPrimitive(json, "id");
        // id and influence are kept as text. Only castleCount is read as a number, and it defaults
        // to 0 when absent.
        allianceItem.setId(primitive2 != null ? primitive2.getAsString() : null);

        JsonPrimitive primitive3 = parser.getPrimitive(json, "influence");
        allianceItem.setInfluence(primitive3 != null ? primitive3.getAsString() : null);

        JsonPrimitive primitive4 = parser.getPrimitive(json, "castleCount");
        allianceItem.setCastleCount(primitive4 != null ? primitive4.getAsInt() : 0);
        return allianceItem;
    }
}
