package app.build.deserializers;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

/**
 * Element adapter for each holding's "queue" array, delegating to
 * TownHallParser.parseHoldingsQueueItemEntity.
 */
public class HoldingsQueueParser implements JsonParserHelper.ElementParser {

	public final TownHallParser parser;

	public HoldingsQueueParser(TownHallParser parser) {
		this.parser = parser;
	}

	@Override
	public Serializable parse(p element) {
		r obj = element.i();
		return parser.parseHoldingsQueueItemEntity(obj);
	}

}
