/*
 * Parses one entry of an ioItems array by handing it to the Gson deserialization context as an
 * ImperialItem, so what the context has for that type decides the result; the mission parsers
 * create one of these for each ioItems array.
 */
package app.missions.personal;

import java.io.Serializable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class MissionsPersonalItemDeserializer implements JsonParserHelper.ElementParser<ImperialItem> {

	public final JsonDeserializationContext context;

	public MissionsPersonalItemDeserializer(MissionsPersonalDeserializer parser, JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public ImperialItem parse(JsonElement element) {
		return (ImperialItem) context.deserialize(element, ImperialItem.class);
	}
}
