/*
 * Converts one element of the wonders array into a WondersItem. Scalar fields are read with the
 * owning WondersListParser's getPrimitive, while the optional resource and mapCoordinates
 * sub-objects are fetched with Gson's own getAsJsonObject and become null when the key is absent.
 * Missing numbers default to 0, flags to false and strings to null.
 */
package l.a.a.a.p.wonders;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;

import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;

public class WondersItemParser implements ElementParser<WondersListEntity.WondersItem> {

	public final WondersListParser reader;

	public WondersItemParser(WondersListParser jsonParserHelper) {
		reader = jsonParserHelper;
	}

	@Override
	public WondersListEntity.WondersItem parse(JsonElement jsonElement) {
		WondersListEntity.WondersItem entity;
		// No type check here, so a non-object element makes getAsJsonObject throw
		// IllegalStateException.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
			entity = new WondersListEntity.WondersItem();

			JsonPrimitive id = reader.getPrimitive(jsonObject, "id");
			entity.setId(id != null ? id.getAsInt() : 0);

			JsonPrimitive name = reader.getPrimitive(jsonObject, "name");
			entity.setName(name != null ? name.getAsString() : null);

			JsonPrimitive ownLevel = reader.getPrimitive(jsonObject, "ownLevel");
			entity.setOwnLevel(ownLevel != null ? ownLevel.getAsInt() : 0);

			JsonPrimitive isOwn = reader.getPrimitive(jsonObject, "isOwn");
			entity.setOwn(isOwn != null ? isOwn.getAsBoolean() : false);

			JsonPrimitive isAlly = reader.getPrimitive(jsonObject, "isAlly");
			entity.setAlly(isAlly != null ? isAlly.getAsBoolean() : false);

			JsonPrimitive description = reader.getPrimitive(jsonObject, "description");
			entity.setDescription(description != null ?
					description.getAsString() : null);

			JsonPrimitive isSufficientResource = reader.getPrimitive(jsonObject, "isSufficientResource");
			entity.setSufficientResource(isSufficientResource != null ? isSufficientResource.getAsBoolean() : false);

			JsonPrimitive canActivateWonder = reader.getPrimitive(jsonObject, "canActivateWonder");
			entity.setCanActivateWonder(canActivateWonder != null ? canActivateWonder.getAsBoolean() : false);

			WondersListEntity.Resource resource = null;
			// Gson's member lookup returns null when the key is absent, but a present value that
			// is not an object, including JSON null, fails the cast instead of yielding null.
			JsonObject resourceJsonObject = jsonObject.getAsJsonObject("resource");
			if (resourceJsonObject != null) {
				resource = new WondersListEntity.Resource();

				JsonPrimitive type = reader.getPrimitive(resourceJsonObject, "type");
				resource.setType(type != null ? type.getAsInt() : 0);

				JsonPrimitive amount = reader.getPrimitive(resourceJsonObject, "amount");
				// Amount is read as a long here, unlike WonderParser, which reads the same key as
				// an int.
				resource.setAmount(amount != null ? amount.getAsLong() : 0L);
			}
			entity.setResource(resource);

			JsonPrimitive currentMaxLevel = reader.getPrimitive(jsonObject, "currentMaxLevel");
			entity.setCurrentMaxLevel(currentMaxLevel != null ?
					currentMaxLevel.getAsInt() : 0);

			JsonPrimitive ownerName = reader.getPrimitive(jsonObject, "ownerName");
			entity.setOwnerName(ownerName != null ? ownerName.getAsString() : null);


			int[] mapCoordinates = null;
			JsonObject mapCoordinatesJsonObject = jsonObject.getAsJsonObject("mapCoordinates");
			if (mapCoordinatesJsonObject != null) {
				// Index 0 holds x and index 1 holds y, and a missing component becomes 0, so {"x":
				// 5} gives [5, 0].
				mapCoordinates = new int[2];

				JsonPrimitive x = reader.getPrimitive(mapCoordinatesJsonObject, "x");
				mapCoordinates[0] = x != null ? x.getAsInt() : 0;

				JsonPrimitive y = reader.getPrimitive(mapCoordinatesJsonObject, "y");
				mapCoordinates[1] = y != null ? y.getAsInt() : 0;
			}
			// Null when mapCoordinates is absent, so callers can tell a missing position from
			// position 0,0.
			entity.setMapCoordinates(mapCoordinates);

		return entity;
	}
}
