/*
 * Reads an alliance search result into a RankingSearchAllianceEntity holding the alliances array.
 * Each element is unwrapped by AllianceItemDeserializer and mapped by readAlliance here, so the
 * field defaults live in this class.
 */
package app.parser.ranking;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingSearchAllianceEntity;

public class RankingSearchAllianceParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT,
            JsonDeserializationContext context) {
        RankingSearchAllianceEntity entity = new RankingSearchAllianceEntity();
        entity.setAlliances(parseTypedArray(json, "alliances",
                new AllianceItemDeserializer(this)));
        return entity;
    }

    /**
     * Package-private so AllianceItemDeserializer can call it. It returns a new item with id and
     * memberCount defaulting to 0 and name defaulting to null when getPrimitive yields null.
     */
    RankingSearchAllianceEntity.AlliancesItem readAlliance(JsonObject dto) {
        RankingSearchAllianceEntity.AlliancesItem result = new RankingSearchAllianceEntity.AlliancesItem();
        JsonPrimitive primitive = getPrimitive(dto, "id");
        result.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(dto, "name");
        result.setName(primitive != null ? primitive.getAsString() : null);
        primitive = getPrimitive(dto, "memberCount");
        result.setMemberCount(primitive != null ? primitive.getAsInt() : 0);
        return result;
    }
}
