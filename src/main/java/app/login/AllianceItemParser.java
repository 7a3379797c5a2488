package app.login;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;

/**
 * Parses one entry of the alliances array into an EndRealmEntity.AllianceItem.
 */
public class AllianceItemParser implements JsonParserHelper.ElementParser {
    public final EndRealmDeserializer parser;

    public AllianceItemParser(EndRealmDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r json = element.i();
        EndRealmEntity.AllianceItem allianceItem = new EndRealmEntity.AllianceItem();
        s primitive = parser.getPrimitive(json, "name");
        allianceItem.setName(primitive != null ? primitive.k() : null);

        s primitive2 = parser.getPrimitive(json, "id");
        // id and influence are kept as text. Only castleCount is read as a number, and it defaults
        // to 0 when absent.
        allianceItem.setId(primitive2 != null ? primitive2.k() : null);

        s primitive3 = parser.getPrimitive(json, "influence");
        allianceItem.setInfluence(primitive3 != null ? primitive3.k() : null);

        s primitive4 = parser.getPrimitive(json, "castleCount");
        allianceItem.setCastleCount(primitive4 != null ? primitive4.g() : 0);
        return allianceItem;
    }
}
