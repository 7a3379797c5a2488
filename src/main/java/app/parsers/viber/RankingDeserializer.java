/*
 * Builds a RankingEntity from a paged ranking response. The rankingList array is parsed by
 * RankingItemDeserializer, and the response also carries an isLastPage flag and an optional
 * inviteProgress block. The progress block is read by a new InviteProgressDeserializer through
 * parseProgress, the same path the invite friend response uses.
 */
package app.parsers.viber;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteProgressEntity;
import org.pelrirel.android.v6.mvc.entity.viber.RankingEntity;

public class RankingDeserializer extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		RankingEntity entity = new RankingEntity();
        JsonArray array = jsonObject.getAsJsonArray("rankingList");
        // An absent list becomes an empty array, so the entity never holds a null ranking list.
        RankingEntity.RankingItem[] rankingItems = array != null
                ? parseArray(array, new RankingItemDeserializer(this))
                : new RankingEntity.RankingItem[0];
		entity.setRankingItems(rankingItems);

		JsonPrimitive s = getPrimitive(jsonObject, "isLastPage");
		entity.setLastPage(s != null ? s.getAsBoolean() : false);

        JsonObject subObject = jsonObject.getAsJsonObject("inviteProgress");
        // With no inviteProgress block, the progress stays null.
        InviteProgressEntity progressEntity = subObject != null
                ? new InviteProgressDeserializer().parseProgress(subObject)
                : null;
        entity.setInviteProgress(progressEntity);
		return entity;
	}
}
