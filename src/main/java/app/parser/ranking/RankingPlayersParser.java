package app.parser.ranking;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;

public class RankingPlayersParser extends BaseResponseParser {

    /**
     * Missing keys fall back to false or 0. userRank is read whether or not isMyRankAvailable is
     * true, so an unavailable rank reads as 0. PlayersItemParser maps each player.
     */
    @Override
    public BaseEntity createEntity(r json, Type typeOfT,
            n context) {
        RankingPlayersEntity entity = new RankingPlayersEntity();
        s primitive = getPrimitive(json, "isMyRankAvailable");
        entity.setMyRankAvailable(primitive != null ? primitive.a() : false);
        primitive = getPrimitive(json, "userRank");
        entity.setUserRank(primitive != null ? primitive.g() : 0);
        primitive = getPrimitive(json, "currentPage");
        entity.setCurrentPage(primitive != null ? primitive.g() : 0);
        primitive = getPrimitive(json, "isLastPage");
        entity.setLastPage(primitive != null ? primitive.a() : false);
        entity.setPlayers(parseTypedArray(json, "players",
                new PlayersItemParser(this)));
        return entity;
    }
}
