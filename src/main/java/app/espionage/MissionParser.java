/*
 * Maps each "missions" element of an EspionageCastleParser response to a SpyMission by handing it
 * to the Gson deserialization context, which applies whatever SpyMission handling that Gson
 * instance has.
 */
package app.espionage;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;

public class MissionParser implements ElementParser<SpyMission> {
	/**
	 * This is the context of the EspionageCastleParser.createEntity call that built the parser.
	 */
	public final JsonDeserializationContext context;

	public MissionParser(EspionageCastleParser parser, JsonDeserializationContext deserializationContext) {
		this.context = deserializationContext;
	}

	@Override
	public SpyMission parse(JsonElement jsonElement) {
		// A null element returns null without reaching the context.
		if (jsonElement == null)
			return null;
		// Deserialize through the Gson instance that owns this context
		return (SpyMission) this.context.deserialize(jsonElement, SpyMission.class);
	}
}
