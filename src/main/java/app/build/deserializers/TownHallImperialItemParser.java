package app.build.deserializers;

import app.json.JsonParserHelper;
import e.e.d.n;
import e.e.d.p;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class TownHallImperialItemParser implements JsonParserHelper.ElementParser {

	public final n context;

	public TownHallImperialItemParser(TownHallParser parser, n context) {
		this.context = context;
	}

	@Override
	public Serializable parse(p element) {
		// Throws ClassCastException if context yields anything other than an ImperialItem. No
		// field mapping happens here.
		return (ImperialItem) context.c(element, ImperialItem.class);
	}
}
