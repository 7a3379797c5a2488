/*
 * Builds a ResourceCasketsEntity from a caskets response: the diamond balance, a chest list read
 * element by element by ChestItemParser, and an optional game-of-luck block. createEntity
 * overrides the BaseResponseParser method and receives the response object. The same instance is
 * handed to ChestItemParser, so both use the same getPrimitive and getObject helpers.
 */
package app.mvc.parser.premium;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.ResourceCasketsEntity;

import app.json.BaseResponseParser;

public class ResourceCasketsParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
		ResourceCasketsEntity resourceCasketsEntity = new ResourceCasketsEntity();
		JsonPrimitive availableDiamonds = getPrimitive(object, "availableDiamonds");
		resourceCasketsEntity.setAvailableDiamonds(availableDiamonds != null ? availableDiamonds.getAsInt() : 0);
		// A new ChestItemParser is created on each call and bound to this parser, so each chest
		// element is read with the same helpers.
		resourceCasketsEntity.setChests(parseTypedArray(object, "chests", new ChestItemParser(this)));
		JsonObject gameOfLuck = getObject(object, "gameOfLuck");
		// A null game means the response had no gameOfLuck object; an empty object instead yields
		// a GameOfLuck with winner false, gold 0, count 0 and description null.
		ResourceCasketsEntity.GameOfLuck game = null;
		if (gameOfLuck != null) {
			game = new ResourceCasketsEntity.GameOfLuck();
			JsonPrimitive isWinner = getPrimitive(gameOfLuck, "isWinner");
			game.setWinner(isWinner != null && isWinner.getAsBoolean());
			JsonPrimitive gold = getPrimitive(gameOfLuck, "gold");
			game.setGold(gold != null ? gold.getAsInt() : 0);
			JsonPrimitive count = getPrimitive(gameOfLuck, "count");
			game.setCount(count != null ? count.getAsInt() : 0);
			JsonPrimitive description = getPrimitive(gameOfLuck, "description");
			game.setDescription(description != null ? description.getAsString() : null);
		}
		resourceCasketsEntity.setGameOfLuck(game);
		return resourceCasketsEntity;
	}
}
