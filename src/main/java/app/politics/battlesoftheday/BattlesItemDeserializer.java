/*
 * Reads one battle entry (report id, net worth, date, winner name) into a BattlesItem for the
 * battles array of BattlesOfTheDayParser, using that parser's getPrimitive helper.
 */
package app.politics.battlesoftheday;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.PoliticsBattlesOfTheDayEntity;

public class BattlesItemDeserializer implements JsonParserHelper.ElementParser<PoliticsBattlesOfTheDayEntity.BattlesItem> {
	public final BattlesOfTheDayParser parser;

	public BattlesItemDeserializer(BattlesOfTheDayParser parser) {
		this.parser = parser;
	}

	@Override
	public PoliticsBattlesOfTheDayEntity.BattlesItem parse(JsonElement element) {
		// A non-object element makes Gson's getAsJsonObject throw IllegalStateException.
		JsonObject object = element.getAsJsonObject();
		PoliticsBattlesOfTheDayEntity.BattlesItem battlesItem = new PoliticsBattlesOfTheDayEntity.BattlesItem();

		JsonPrimitive reportId = parser.getPrimitive(object, "reportId");
		battlesItem.setReportId(reportId == null ? 0 : reportId.getAsInt());

		JsonPrimitive netWorth = parser.getPrimitive(object, "netWorth");
		// netWorth is read with getAsInt, so Number.intValue narrows a fractional JSON number; for
		// example, 1500.9 becomes 1500.
		battlesItem.setNetWorth(netWorth == null ? 0 : netWorth.getAsInt());

		JsonPrimitive date = parser.getPrimitive(object, "date");
		// date is kept as the raw string from the response; no date parsing happens here.
		battlesItem.setDate(date == null ? null : date.getAsString());

		JsonPrimitive winnerName = parser.getPrimitive(object, "winnerName");
		battlesItem.setWinnerName(winnerName == null ? null : winnerName.getAsString());

		return battlesItem;
	}
}
