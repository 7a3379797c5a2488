/*
 * Gson deserializer that builds a RelicInfo from a JSON object. Five text fields are read through
 * getPrimitive, and a nested levels value is passed to the inherited parseMap, where
 * LevelStringReader converts each entry to a string. Text fields that are missing stay null rather
 * than becoming empty strings.
 */
package app.crafting.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

@SuppressWarnings("unchecked")
public class RelicInfoDeserializer extends JsonParserHelper implements JsonDeserializer<RelicInfo> {
	@Override
	public RelicInfo deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
		RelicInfo result = null;
		// Null input skips construction and returns null. Any other non-object element throws from
		// getAsJsonObject.
		if (json != null) {
			JsonObject jsonObject = json.getAsJsonObject();
			RelicInfo relicInfo = new RelicInfo();
			JsonPrimitive jsonPrimitive = getPrimitive(jsonObject, "url");
			relicInfo.setUrl(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
			jsonPrimitive = getPrimitive(jsonObject, "name");
			relicInfo.setName(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
			jsonPrimitive = getPrimitive(jsonObject, "drop");
			relicInfo.setDrop(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
			jsonPrimitive = getPrimitive(jsonObject, "description");
			relicInfo.setDescription(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
			jsonPrimitive = getPrimitive(jsonObject, "longDescription");
			relicInfo.setLongDescription(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
			// levels is fetched with get instead of getPrimitive because it is a nested value, and
			// it goes whole to parseMap.
			relicInfo.setLevels(parseMap(jsonObject.get("levels"), new LevelStringReader(this)));
			result = relicInfo;
		}
		return result;
	}
}
