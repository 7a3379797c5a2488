package app.espionage;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import e.e.d.n;
import e.e.d.p;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;

/**
 * Does the same mapping as HoldingItemParser, but is owned by EspionageParser for its "holdings"
 * array.
 */
public class HoldingItemReader implements ElementParser {
	public final EspionageParser parser;
	public final n context;

	public HoldingItemReader(EspionageParser parser, n deserializationContext) {
		this.parser = parser;
		this.context = deserializationContext;
	}

	@Override
	public Serializable parse(p jsonElement) {
		return (HoldingItem) parser.deserializeValue(context, jsonElement, HoldingItem.class);
	}
}
