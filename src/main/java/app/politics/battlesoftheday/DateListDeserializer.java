package app.politics.battlesoftheday;

import app.json.JsonParserHelper;
import e.e.d.p;

import java.io.Serializable;

/**
 * Returns each "datesList" element as its k() value. The parser argument is not used.
 */
public class DateListDeserializer implements JsonParserHelper.ElementParser {

	public DateListDeserializer(WarriorOfTheDayParser parser) {
	}

	@Override
	public Serializable parse(p element) {
		return element.k();
	}
}
