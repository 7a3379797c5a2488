/*
 * Converts one ticketPacks element into a TicketPack for TavernLoadBuyTicketsParser, reading its
 * four numeric fields as ints through the owning parser's getPrimitive.
 */
package app.tavern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernLoadBuyTicketsEntity;

public class TicketPackParser implements JsonParserHelper.ElementParser<TavernLoadBuyTicketsEntity.TicketPack> {

  public final TavernLoadBuyTicketsParser parser;

  public TicketPackParser(TavernLoadBuyTicketsParser parser) {
    this.parser = parser;
  }

  @Override
  public TavernLoadBuyTicketsEntity.TicketPack parse(JsonElement json) {
    // This assumes the element is a JSON object; getAsJsonObject throws otherwise.
    JsonObject object = json.getAsJsonObject();
    TavernLoadBuyTicketsEntity.TicketPack pack = new TavernLoadBuyTicketsEntity.TicketPack();
    JsonPrimitive diamonds = parser.getPrimitive(object, "diamonds");
    pack.setDiamonds(diamonds != null ? diamonds.getAsInt() : 0);
    JsonPrimitive gold = parser.getPrimitive(object, "gold");
    pack.setGold(gold != null ? gold.getAsInt() : 0);
    JsonPrimitive amount = parser.getPrimitive(object, "amount");
    pack.setAmount(amount != null ? amount.getAsInt() : 0);
    JsonPrimitive ioItemCount = parser.getPrimitive(object, "ioItemCount");
    // The JSON key ioItemCount fills the itemCountCost property. Like the other fields, it becomes
    // 0 when its primitive is null.
    pack.setItemCountCost(ioItemCount != null ? ioItemCount.getAsInt() : 0);
    return pack;
  }
}
