/*
 * Builds the ticket purchase entity from several parts: reward and sold-ticket counters, a ticket
 * pack list converted by TicketPackParser, and gold and diamond balances. An optional item comes
 * from the ioItems array and is delegated to the Gson deserialization context.
 */
package app.tavern;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernLoadBuyTicketsEntity;

public class TavernLoadBuyTicketsParser extends BaseResponseParser {

  @Override
  public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
    TavernLoadBuyTicketsEntity entity = new TavernLoadBuyTicketsEntity();
    JsonPrimitive reward = getPrimitive(json, "reward");
    entity.setReward(reward != null ? reward.getAsInt() : 0);
    JsonPrimitive soldTickets = getPrimitive(json, "soldTickets");
    entity.setSoldTickets(soldTickets != null ? soldTickets.getAsInt() : 0);
    entity.setTicketPacks(parseTypedArray(json, "ticketPacks", new TicketPackParser(this)));
    JsonPrimitive availableGold = getPrimitive(json, "availableGold");
    // Balances are read as long, so a value above Integer.MAX_VALUE, such as 3000000000, survives
    // intact; a null primitive gives 0L.
    entity.setAvailableGold(availableGold != null ? availableGold.getAsLong() : 0L);
    JsonPrimitive availableDiamonds = getPrimitive(json, "availableDiamonds");
    entity.setAvailableDiamonds(availableDiamonds != null ? availableDiamonds.getAsLong() : 0L);

    // ioItems stays unset when the key is absent, when getAsJsonArray returns null, or when the
    // array is empty.
    if (json.has("ioItems")) {
      JsonArray ioItemsArray = json.getAsJsonArray("ioItems");
      // Only the first entry of the array is used.
      if (ioItemsArray != null && ioItemsArray.size() > 0) {
        JsonElement ioItem = ioItemsArray.get(0);
        // context.deserialize sends the element through whatever adapter the active Gson instance
        // has for ImperialItem, so that conversion is not done in this class.
        ImperialItem item = context.deserialize(ioItem, ImperialItem.class);
        entity.setIoItems(item);
      }
    }
    return entity;
  }
}
