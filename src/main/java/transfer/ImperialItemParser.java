/*
 * Deserializes one element into an ImperialItem through the Gson context given at construction;
 * DiamondsTransferParser uses it for the top-level ioItems list.
 */
package transfer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ImperialItemParser implements JsonParserHelper.ElementParser<ImperialItem> {
	public final JsonDeserializationContext context;

	public ImperialItemParser(DiamondsTransferParser reader, JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public ImperialItem parse(JsonElement json) {
		return (ImperialItem) context.deserialize(json, ImperialItem.class);
	}
}
