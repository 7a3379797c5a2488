/*
 * Builds a NomadsMainRankingEntity from one page of the main ranking. It reads the page header
 * (user id, own page, current page, world-finished and has-next flags, description) and then the
 * rows under list. Each row is parsed by a RankingItemParser that shares this parser's helpers.
 */
package app.nomads;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsMainRankingEntity;

public class RankingParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
                                   JsonDeserializationContext context) {
        NomadsMainRankingEntity entity = new NomadsMainRankingEntity();
        JsonPrimitive userIdEntity = getPrimitive(jsonObject, "userId");
        // Numeric header fields default to 0 when absent, so a currentPage of 0 cannot be told
        // apart from a missing value.
        entity.setUserId(userIdEntity == null ? 0 : userIdEntity.getAsInt());
        JsonPrimitive myPageEntity = getPrimitive(jsonObject, "myPage");
        entity.setMyPage(myPageEntity == null ? 0 : myPageEntity.getAsInt());
        JsonPrimitive currentPageEntity = getPrimitive(jsonObject, "currentPage");
        entity.setCurrentPage(currentPageEntity == null ? 0 : currentPageEntity.getAsInt());
        JsonPrimitive isWorldFinishedEntity = getPrimitive(jsonObject, "isWorldFinished");
        // isWorldFinished and hasNext are false unless the key is present and true.
        entity.setWorldFinished(isWorldFinishedEntity != null && isWorldFinishedEntity.getAsBoolean());
        JsonPrimitive hasNextEntity = getPrimitive(jsonObject, "hasNext");
        entity.setHasNext(hasNextEntity != null && hasNextEntity.getAsBoolean());
        JsonPrimitive descriptionEntity = getPrimitive(jsonObject, "description");
        entity.setDescription(descriptionEntity == null ? null : descriptionEntity.getAsString());
        // A fresh list is passed in, so the entity holds a list even when parseCollection adds
        // nothing.
        ArrayList<NomadsMainRankingEntity.Ranking> ranking = new ArrayList<>();
        // The item parser receives this parser so that rows are read with the same getPrimitive as
        // the header.
        parseCollection(jsonObject, "list", new RankingItemParser(this), ranking);
        entity.setList(ranking);
        return entity;
    }
}
