/*
 * Deserializes one element into an ImperialItem by handing it to the Gson context given at
 * construction, so the registered mapping decides the result; PlayerRealmsItemParser uses it for
 * each realm's item list.
 */
package transfer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ImperialItemAltParser implements JsonParserHelper.ElementParser<ImperialItem> {
	public final JsonDeserializationContext context;

	public ImperialItemAltParser(DiamondsTransferParser reader, JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public ImperialItem parse(JsonElement json) {
		return (ImperialItem) context.deserialize(json, ImperialItem.class);
	}
}
