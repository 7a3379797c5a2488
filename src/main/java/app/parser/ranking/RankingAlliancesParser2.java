package app.parser.ranking;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingSearchAllianceEntity;

public class RankingAlliancesParser2 extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r json, Type typeOfT,
            n context) {
        RankingSearchAllianceEntity entity = new RankingSearchAllianceEntity();
        entity.setAlliances(parseTypedArray(json, "alliances",
                new AllianceItemDeserializer(this)));
        return entity;
    }

    /**
     * Package-private so AllianceItemDeserializer can call it. A missing id or memberCount becomes
     * 0 and a missing name stays null, so an absent id reads the same as id 0.
     */
    RankingSearchAllianceEntity.AlliancesItem readAlliance(r dto) {
        RankingSearchAllianceEntity.AlliancesItem result = new RankingSearchAllianceEntity.AlliancesItem();
        s primitive = getPrimitive(dto, "id");
        result.setId(primitive != null ? primitive.g() : 0);
        primitive = getPrimitive(dto, "name");
        result.setName(primitive != null ? primitive.k() : null);
        primitive = getPrimitive(dto, "memberCount");
        result.setMemberCount(primitive != null ? primitive.g() : 0);
        return result;
    }
}
