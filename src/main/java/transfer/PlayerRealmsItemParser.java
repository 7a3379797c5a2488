/*
 * Reads one realm element of a transfer response into a PlayerRealmsItem: id, name and diamond
 * count through the DiamondsTransferParser helpers, then two optional arrays. The realm's ioItems
 * go through ImperialItemAltParser into a new list, and Gson maps hiddenItemTypes straight to
 * int[]. Each array stays unset when its key is absent. It needs the context the parent received,
 * so DiamondsTransferParser creates it inside createEntity.
 */
package transfer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.util.ArrayList;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer.DiamondsTransferEntity;

public class PlayerRealmsItemParser implements JsonParserHelper.ElementParser<DiamondsTransferEntity.PlayerRealmsItem> {
	public final DiamondsTransferParser reader;
	public final JsonDeserializationContext context;

	public PlayerRealmsItemParser(DiamondsTransferParser reader, JsonDeserializationContext context) {
		this.reader = reader;
		this.context = context;
	}

	@Override
	public DiamondsTransferEntity.PlayerRealmsItem parse(JsonElement json) {
		JsonObject object = json.getAsJsonObject();
		DiamondsTransferEntity.PlayerRealmsItem playerRealmsItem = new DiamondsTransferEntity.PlayerRealmsItem();
		JsonPrimitive id = reader.getPrimitive(object, "id");
		playerRealmsItem.setId(id != null ? id.getAsInt() : 0);
		JsonPrimitive name = reader.getPrimitive(object, "name");
		playerRealmsItem.setName(name != null ? name.getAsString() : null);
		JsonPrimitive diamonds = reader.getPrimitive(object, "diamonds");
		playerRealmsItem.setDiamonds(diamonds != null ? diamonds.getAsInt() : 0);
		if (object.has("ioItems")) {
			ArrayList<ImperialItem> ioItems = new ArrayList<>();
			reader.parseCollection(object, "ioItems", new ImperialItemAltParser(reader, context), ioItems);
			playerRealmsItem.setIoItems(ioItems);
		}
		if (object.has("hiddenItemTypes")) {
			JsonArray hiddenItemTypesArr = object.getAsJsonArray("hiddenItemTypes");
			// Gson maps a JSON array of numbers onto int[], so [2,5] becomes {2, 5}; a non-numeric
			// element makes deserialize throw, and a non-array member makes getAsJsonArray throw
			// ClassCastException.
			int[] hiddenItemTypes = context.deserialize(hiddenItemTypesArr, int[].class);
			playerRealmsItem.setHiddenItemTypes(hiddenItemTypes);
		}
		return playerRealmsItem;
	}
}
