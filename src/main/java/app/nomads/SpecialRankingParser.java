/*
 * Builds a NomadsSpecialRankingEntity from one page of the special ranking. It reads the page
 * header (user id, own page, current page, has-next flag, description) and the rows under list,
 * which go through SpecialRankingItemParser. Unlike RankingParser, it reads no isWorldFinished
 * flag.
 */
package app.nomads;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsSpecialRankingEntity;

public class SpecialRankingParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
                                   JsonDeserializationContext context) {
        NomadsSpecialRankingEntity entity = new NomadsSpecialRankingEntity();
        JsonPrimitive userIdEntity = getPrimitive(jsonObject, "userId");
        // Numeric header fields default to 0 when their key is absent.
        entity.setUserId(userIdEntity == null ? 0 : userIdEntity.getAsInt());
        JsonPrimitive myPageEntity = getPrimitive(jsonObject, "myPage");
        entity.setMyPage(myPageEntity == null ? 0 : myPageEntity.getAsInt());
        JsonPrimitive currentPageEntity = getPrimitive(jsonObject, "currentPage");
        entity.setCurrentPage(currentPageEntity == null ? 0 : currentPageEntity.getAsInt());
        JsonPrimitive hasNextEntity = getPrimitive(jsonObject, "hasNext");
        // hasNext is false unless the key is present and true.
        entity.setHasNext(hasNextEntity != null && hasNextEntity.getAsBoolean());
        JsonPrimitive descriptionEntity = getPrimitive(jsonObject, "description");
        entity.setDescription(descriptionEntity == null ? null : descriptionEntity.getAsString());
        // A fresh list is passed in, so the entity always holds a list, empty if parseCollection
        // adds nothing.
        ArrayList<NomadsSpecialRankingEntity.Ranking> ranking = new ArrayList<>();
        // The item parser is given this parser so that rows share the same lookup helper.
        parseCollection(jsonObject, "list", new SpecialRankingItemParser(this), ranking);
        entity.setList(ranking);
        return entity;
    }
}
