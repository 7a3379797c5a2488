package app.politics.battlesoftheday;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.PoliticsBattlesOfTheDayEntity;

/**
 * Builds one BattlesItem from an element of the "battles" array. Each field becomes 0 or null when
 * getPrimitive gives null for it.
 */
public class BattlesItemDeserializer implements JsonParserHelper.ElementParser {
	public final BattlesOfTheDayParser parser;

	public BattlesItemDeserializer(BattlesOfTheDayParser parser) {
		this.parser = parser;
	}

	@Override
	public Serializable parse(p element) {
		// The element is used without a null check, unlike in WarriorItemDeserializer.
		r object = element.i();
		PoliticsBattlesOfTheDayEntity.BattlesItem battlesItem = new PoliticsBattlesOfTheDayEntity.BattlesItem();

		s reportId = parser.getPrimitive(object, "reportId");
		battlesItem.setReportId(reportId == null ? 0 : reportId.g());

		s netWorth = parser.getPrimitive(object, "netWorth");
		battlesItem.setNetWorth(netWorth == null ? 0 : netWorth.g());

		s date = parser.getPrimitive(object, "date");
		battlesItem.setDate(date == null ? null : date.k());

		s winnerName = parser.getPrimitive(object, "winnerName");
		battlesItem.setWinnerName(winnerName == null ? null : winnerName.k());

		return battlesItem;
	}
}
