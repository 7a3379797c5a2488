package app.build.deserializers;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

/**
 * Element adapter for the "holdings" array, delegating to TownHallParser.parseHoldingsItemEntity.
 */
public class HoldingsParser implements JsonParserHelper.ElementParser {

	public final TownHallParser parser;

	public HoldingsParser(TownHallParser parser) {
		this.parser = parser;
	}

	@Override
	public Serializable parse(p element) {
		r obj = element.i();
		return parser.parseHoldingsItemEntity(obj);
	}

}
