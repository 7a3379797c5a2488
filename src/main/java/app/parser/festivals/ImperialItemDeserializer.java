package app.parser.festivals;

import e.e.d.n;
import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Builds each ioItems element as an ImperialItem through the gson instance that FestivalsParser
 * supplies.
 */
public class ImperialItemDeserializer implements JsonParserHelper.ElementParser {
	public final n gson;

	public ImperialItemDeserializer(FestivalsParser parser, n gson) {
		this.gson = gson;
	}

    @Override
	public Serializable parse(p json) {
		r obj = json.i();
		return (ImperialItem) gson.c(obj, ImperialItem.class);
	}
}
