/*
 * Turns one element of the wonderOwners array into a WonderOwnersItem with user name, level and
 * the active and own flags, reading keys through the WonderParser that created it.
 */
package l.a.a.a.p.wonders;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.wonders.WonderEntity;

public class WonderOwnerItemParser implements JsonParserHelper.ElementParser<WonderEntity.WonderOwnersItem> {

	public final WonderParser reader;

	public WonderOwnerItemParser(WonderParser jsonParserHelper) {
		reader = jsonParserHelper;
	}

	@Override
	public WonderEntity.WonderOwnersItem parse(JsonElement jsonElement) {
		// Requires a JSON object, since any other element makes getAsJsonObject throw rather than
		// being skipped.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		WonderEntity.WonderOwnersItem wonderOwnersItem = new WonderEntity.WonderOwnersItem();
		JsonPrimitive userName = reader.getPrimitive(jsonObject, "userName");
		wonderOwnersItem.setUserName(userName != null ? userName.getAsString() : null);
		JsonPrimitive level = reader.getPrimitive(jsonObject, "level");
		// Level defaults to 0 and both flags to false when their keys are absent, so a missing
		// isOwn is treated the same as false.
		wonderOwnersItem.setLevel(level != null ? level.getAsInt() : 0);
		JsonPrimitive isActive = reader.getPrimitive(jsonObject, "isActive");
		wonderOwnersItem.setActive(
				isActive != null ? isActive.getAsBoolean() : false);
		JsonPrimitive isOwn = reader.getPrimitive(jsonObject, "isOwn");
		wonderOwnersItem.setOwn(isOwn != null ? isOwn.getAsBoolean() : false);
		return wonderOwnersItem;
	}
}
