/*
 * Assembles an InviteFriendEntity from the inviteFriendList array, the optional inviteProgress
 * block, the invitationReward block and an isLastPage flag. Array elements go through
 * InviteFriendItemDeserializer. Progress is delegated to a fresh InviteProgressDeserializer, so
 * the ranking response reuses the same code.
 */
package app.parsers.viber;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteFriendEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteProgressEntity;

public class InviteFriendDeserializer extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		InviteFriendEntity entity = new InviteFriendEntity();

		// Gson returns null for an absent key, and the empty array then takes its place, so
		// setInviteEntities never receives null.
		JsonArray array = jsonObject.getAsJsonArray("inviteFriendList");
		InviteFriendEntity.InviteEntity[] inviteEntities = array != null
				? parseArray(array, new InviteFriendItemDeserializer(this))
				: new InviteFriendEntity.InviteEntity[0];
		entity.setInviteEntities(inviteEntities);

		JsonPrimitive s = getPrimitive(jsonObject, "isLastPage");
		entity.setLastPage(s != null ? s.getAsBoolean() : false);

		JsonObject subObject = jsonObject.getAsJsonObject("inviteProgress");
		// Unlike the invite list, a missing progress block is stored as null.
		InviteProgressEntity progressEntity = subObject != null
				? new InviteProgressDeserializer().parseProgress(subObject)
				: null;
		entity.setInviteProgress(progressEntity);

		subObject = jsonObject.getAsJsonObject("invitationReward");
		// The reward object is created before the presence check, so the entity always has one.
		// With no block, all four amounts stay 0, and amounts are read as long.
		InviteFriendEntity.InvitationReward invitationReward = new InviteFriendEntity.InvitationReward();
		if (subObject != null) {
			s = getPrimitive(subObject, "wood");
			invitationReward.setWood(s != null ? s.getAsLong() : 0);

			s = getPrimitive(subObject, "iron");
			invitationReward.setIron(s != null ? s.getAsLong() : 0);

			s = getPrimitive(subObject, "stone");
			invitationReward.setStone(s != null ? s.getAsLong() : 0);

			s = getPrimitive(subObject, "gold");
			invitationReward.setGold(s != null ? s.getAsLong() : 0);
		}
		entity.setInvitationReward(invitationReward);
		return entity;
	}
}
