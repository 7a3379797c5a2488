/*
 * Converts one oldTickets array element into an OldTicketsItem for TavernOldTicketsParser. It
 * reads the same fields as the current-ticket parser, plus an isWinning flag.
 */
package app.tavern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernOldTicketsEntity;

public class OldTicketsItemParser implements JsonParserHelper.ElementParser<TavernOldTicketsEntity.OldTicketsItem> {

  public final TavernOldTicketsParser parser;

  public OldTicketsItemParser(TavernOldTicketsParser parser) {
    this.parser = parser;
  }

  @Override
  public TavernOldTicketsEntity.OldTicketsItem parse(JsonElement json) {
    // This assumes the element is a JSON object; getAsJsonObject throws for anything else.
    JsonObject object = json.getAsJsonObject();
    TavernOldTicketsEntity.OldTicketsItem item = new TavernOldTicketsEntity.OldTicketsItem();
    JsonPrimitive ticketCode = parser.getPrimitive(object, "ticketCode");
    item.setTicketCode(ticketCode != null ? ticketCode.getAsString() : null);
    JsonPrimitive date = parser.getPrimitive(object, "date");
    item.setDate(date != null ? date.getAsString() : null);
    JsonPrimitive isWinning = parser.getPrimitive(object, "isWinning");
    // isWinning defaults to false, so a ticket whose flag primitive is null shows as not winning.
    item.setWinning(isWinning != null ? isWinning.getAsBoolean() : false);
    JsonPrimitive type = parser.getPrimitive(object, "type");
    item.setType(type != null ? type.getAsInt() : 0);
    JsonPrimitive price = parser.getPrimitive(object, "price");
    // type and price default to 0 when their primitives are null.
    item.setPrice(price != null ? price.getAsInt() : 0);
    return item;
  }
}
