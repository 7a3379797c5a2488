package app.nomads;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsMainRankingEntity;

/**
 * Parses one page of the main nomads ranking. It extends BaseResponseParser directly rather than
 * NomadsBaseParser, so no realm or wave fields are read.
 */
public class RankingParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r jsonObject, Type typeOfT,
                                   n context) {
        NomadsMainRankingEntity entity = new NomadsMainRankingEntity();
        s userIdEntity = getPrimitive(jsonObject, "userId");
        entity.setUserId(userIdEntity == null ? 0 : userIdEntity.g());
        s myPageEntity = getPrimitive(jsonObject, "myPage");
        entity.setMyPage(myPageEntity == null ? 0 : myPageEntity.g());
        s currentPageEntity = getPrimitive(jsonObject, "currentPage");
        entity.setCurrentPage(currentPageEntity == null ? 0 : currentPageEntity.g());
        s isWorldFinishedEntity = getPrimitive(jsonObject, "isWorldFinished");
        entity.setWorldFinished(isWorldFinishedEntity != null && isWorldFinishedEntity.a());
        s hasNextEntity = getPrimitive(jsonObject, "hasNext");
        entity.setHasNext(hasNextEntity != null && hasNextEntity.a());
        s descriptionEntity = getPrimitive(jsonObject, "description");
        entity.setDescription(descriptionEntity == null ? null : descriptionEntity.k());
        // A fresh list is passed in, so the entity holds a list even when fillCollection adds
        // nothing.
        ArrayList<NomadsMainRankingEntity.Ranking> ranking = new ArrayList<>();
        // Passing this lets each item parser reuse this parser's getPrimitive.
        fillCollection(jsonObject, "list", new RankingItemParser(this), ranking);
        entity.setList(ranking);
        return entity;
    }
}
