/*
 * Turns each element of a JSON string array into its string value, for the date list of
 * WarriorOfTheDayParser.
 */
package app.politics.battlesoftheday;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;

import java.io.Serializable;

public class DateListDeserializer implements JsonParserHelper.ElementParser<String> {

	public DateListDeserializer(WarriorOfTheDayParser parser) {
	}

	@Override
	public String parse(JsonElement element) {
		return element.getAsString();
	}
}
