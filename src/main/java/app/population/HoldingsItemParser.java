/*
 * Maps one holdings array element into a HousesEmpireEntity.HoldingsItem for HousesEmpireParser,
 * filling each setter from the matching primitive through the owning parser's getPrimitive.
 */
package app.population;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.population.HousesEmpireEntity;

public class HoldingsItemParser implements JsonParserHelper.ElementParser<HousesEmpireEntity.HoldingsItem> {

  public final HousesEmpireParser parser;

  public HoldingsItemParser(HousesEmpireParser parser) {
    this.parser = parser;
  }

  @Override
  public HousesEmpireEntity.HoldingsItem parse(JsonElement json) {
    // The element must be a JSON object; Gson's getAsJsonObject throws for any other kind of
    // element.
    JsonObject object = json.getAsJsonObject();
    HousesEmpireEntity.HoldingsItem item = new HousesEmpireEntity.HoldingsItem();
    JsonPrimitive id = parser.getPrimitive(object, "id");
    // Here id is read as an int, unlike the barbarian holdings parser, which keeps it as a string.
    // Each numeric field falls back to 0 and reachingLimitAfter falls back to null when its
    // primitive is null.
    item.setId(id != null ? id.getAsInt() : 0);
    JsonPrimitive type = parser.getPrimitive(object, "type");
    item.setType(type != null ? type.getAsInt() : 0);
    JsonPrimitive number = parser.getPrimitive(object, "number");
    item.setNumber(number != null ? number.getAsInt() : 0);
    JsonPrimitive population = parser.getPrimitive(object, "population");
    item.setPopulation(population != null ? population.getAsInt() : 0);
    JsonPrimitive limit = parser.getPrimitive(object, "limit");
    item.setLimit(limit != null ? limit.getAsInt() : 0);
    JsonPrimitive reachingLimitAfter = parser.getPrimitive(object, "reachingLimitAfter");
    // reachingLimitAfter is copied as raw text with no time parsing.
    item.setReachingLimitAfter(reachingLimitAfter != null ? reachingLimitAfter.getAsString() : null);
    return item;
  }
}
