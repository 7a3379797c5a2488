/*
 * Maps a response onto a new FyberEntity. It reads the flat fields canView, preloadTime, userId,
 * realmId and deviceType, plus an optional rewardInfo object holding wood, stone, iron and gold
 * amounts. Each missing primitive falls back to false, 0 or null, so absent keys never stop
 * parsing.
 */
package fyber;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.fyber.FyberEntity;

public class FyberParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
		FyberEntity entity = new FyberEntity();
		JsonPrimitive canViewPrimitive = getPrimitive(json, "canView");
		// A missing canView is read as false, the same as an explicit false.
		entity.setCanView(canViewPrimitive != null ? canViewPrimitive.getAsBoolean() : false);
		JsonPrimitive preloadTimePrimitive = getPrimitive(json, "preloadTime");
		entity.setPreloadTime(preloadTimePrimitive != null ? preloadTimePrimitive.getAsLong() : 0L);
		JsonPrimitive userIdPrimitive = getPrimitive(json, "userId");
		entity.setUserId(userIdPrimitive != null ? userIdPrimitive.getAsString() : null);
		JsonPrimitive realmIdPrimitive = getPrimitive(json, "realmId");
		entity.setRealmId(realmIdPrimitive != null ? realmIdPrimitive.getAsInt() : 0);
		JsonPrimitive deviceTypePrimitive = getPrimitive(json, "deviceType");
		entity.setDeviceType(deviceTypePrimitive != null ? deviceTypePrimitive.getAsString() : null);

		final JsonObject rewardInfoJson = getObject(json, "rewardInfo");
		// rewardInfo stays null when the object is absent, so the entity gets no Reward rather
		// than one whose amounts are all zero.
		FyberEntity.Reward rewardInfo = null;
		if (rewardInfoJson != null) {
			rewardInfo = new FyberEntity.Reward();
			JsonPrimitive woodPrimitive = getPrimitive(rewardInfoJson, "wood");
			// Each resource defaults to 0 on its own: a reward object with only gold gives wood,
			// stone and iron of 0.
			rewardInfo.setWood(woodPrimitive != null ? woodPrimitive.getAsInt() : 0);
			JsonPrimitive stonePrimitive = getPrimitive(rewardInfoJson, "stone");
			rewardInfo.setStone(stonePrimitive != null ? stonePrimitive.getAsInt() : 0);
			JsonPrimitive ironPrimitive = getPrimitive(rewardInfoJson, "iron");
			rewardInfo.setIron(ironPrimitive != null ? ironPrimitive.getAsInt() : 0);
			JsonPrimitive goldPrimitive = getPrimitive(rewardInfoJson, "gold");
			rewardInfo.setGold(goldPrimitive != null ? goldPrimitive.getAsInt() : 0);
		}
		entity.setReward(rewardInfo);
		return entity;
	}
}
