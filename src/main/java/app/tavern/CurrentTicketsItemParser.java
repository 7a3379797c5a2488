/*
 * Converts one currentTickets array element into a CurrentTicketsItem for
 * TavernCurrentTicketsParser, looking up each field through the owning parser's getPrimitive.
 */
package app.tavern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernCurrentTicketsEntity;

public class CurrentTicketsItemParser implements JsonParserHelper.ElementParser<TavernCurrentTicketsEntity.CurrentTicketsItem> {

  public final TavernCurrentTicketsParser parser;

  public CurrentTicketsItemParser(TavernCurrentTicketsParser parser) {
    this.parser = parser;
  }

  @Override
  public TavernCurrentTicketsEntity.CurrentTicketsItem parse(JsonElement json) {
    // This assumes the element is a JSON object; getAsJsonObject throws for anything else.
    JsonObject object = json.getAsJsonObject();
    TavernCurrentTicketsEntity.CurrentTicketsItem item = new TavernCurrentTicketsEntity.CurrentTicketsItem();
    JsonPrimitive ticketCode = parser.getPrimitive(object, "ticketCode");
    item.setTicketCode(ticketCode != null ? ticketCode.getAsString() : null);
    JsonPrimitive date = parser.getPrimitive(object, "date");
    // ticketCode and date stay as strings and become null when their primitives are null. price
    // and type are converted to ints, with 0 as the default.
    item.setDate(date != null ? date.getAsString() : null);
    JsonPrimitive price = parser.getPrimitive(object, "price");
    item.setPrice(price != null ? price.getAsInt() : 0);
    JsonPrimitive type = parser.getPrimitive(object, "type");
    item.setType(type != null ? type.getAsInt() : 0);
    return item;
  }
}
