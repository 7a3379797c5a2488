/*
 * Turns one JSON object from a castle list into a Castle holding id, allianceName and color, using
 * the getPrimitive helper of the EspionageCastleParser it was built with. EspionageCastleParser
 * creates one per call and passes it to parseTypedArray for the "castles" array.
 */
package app.espionage;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity.Castle;

public class CastleParser implements ElementParser<Castle> {
	public final EspionageCastleParser parser;

	public CastleParser(EspionageCastleParser parser) {
		this.parser = parser;
	}

	@Override
	public Castle parse(JsonElement jsonElement) {
		// A null element returns null instead of a Castle filled with defaults.
		Castle castle = null;
		if (jsonElement != null) {
			JsonObject vo = jsonElement.getAsJsonObject();
			castle = new Castle();
			JsonPrimitive id = this.parser.getPrimitive(vo, "id");
			// A null from getPrimitive turns the id into 0 and leaves the strings null.
			castle.setId(id != null ? id.getAsInt() : 0);

			JsonPrimitive allianceName = this.parser.getPrimitive(vo, "allianceName");
			castle.setAllianceName(allianceName != null ? allianceName.getAsString() : null);

			JsonPrimitive color = this.parser.getPrimitive(vo, "color");
			castle.setColor(color != null ? color.getAsString() : null);
		}
		return castle;
	}
}
