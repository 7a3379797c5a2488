/*
 * Builds a DiamondsTransferEntity from a transfer response: diamond balance, the player's realms,
 * an info string, the current realm id and an optional item list. PlayerRealmsItemParser reads the
 * realms and ImperialItemParser reads the items. Both receive the Gson deserialization context, so
 * items follow whatever Gson mapping exists for ImperialItem.
 */
package transfer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer.DiamondsTransferEntity;

public class DiamondsTransferParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
		DiamondsTransferEntity diamondsTransferEntity = new DiamondsTransferEntity();
		JsonPrimitive availableDiamonds = getPrimitive(object, "availableDiamonds");
		diamondsTransferEntity.setAvailableDiamonds(availableDiamonds != null ? availableDiamonds.getAsInt() : 0);
		// The context is passed down because each realm element holds its own ioItems and
		// hiddenItemTypes, which are deserialized through Gson rather than read field by field.
		diamondsTransferEntity.setPlayerRealms(parseTypedArray(object, "playerRealms", new PlayerRealmsItemParser(this, context)));
		JsonPrimitive transferInfo = getPrimitive(object, "transferInfo");
		diamondsTransferEntity.setTransferInfo(transferInfo != null ? transferInfo.getAsString() : null);
		JsonPrimitive currentRealmId = getPrimitive(object, "currentRealmId");
		diamondsTransferEntity.setCurrentRealmId(currentRealmId != null ? currentRealmId.getAsInt() : 0);
		// ioItems stays unset when the key is absent; when present, parseCollection fills the new
		// list, which is then stored on the entity.
		if (object.has("ioItems")) {
			ArrayList<ImperialItem> ioItems = new ArrayList<>();
			parseCollection(object, "ioItems", new ImperialItemParser(this, context), ioItems);
			diamondsTransferEntity.setIoItems(ioItems);
		}
		return diamondsTransferEntity;
	}
}
