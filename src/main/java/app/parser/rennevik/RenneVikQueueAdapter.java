/*
 * Converts one element of the queue array into a QueueItem. It reads identity and timing fields,
 * diamond and refund amounts, and an optional nested availableOptions object. All lookups go
 * through the owning RenneVikParser's getPrimitive and getObject helpers. When a lookup returns
 * nothing, the value falls back to 0, false or null.
 */
package app.parser.rennevik;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commerce.RenneVikEntity;

/**
 * RenneVikParser.createEntity creates one for each call and passes it to parseTypedArray for the
 * queue key.
 */
public class RenneVikQueueAdapter implements JsonParserHelper.ElementParser<RenneVikEntity.QueueItem> {
    public final RenneVikParser parser;

    public RenneVikQueueAdapter(RenneVikParser parser) {
        this.parser = parser;
    }

    @Override
    public RenneVikEntity.QueueItem parse(JsonElement element) {
        // Assigned only inside the availableOptions branch; it is not read anywhere else.
        boolean canFastEnd;
        // Throws IllegalStateException from Gson when the queue element is not a JSON object.
        JsonObject json = element.getAsJsonObject();
        RenneVikParser renneVikParser = this.parser;
        RenneVikEntity.QueueItem item = new RenneVikEntity.QueueItem();
        JsonPrimitive id = renneVikParser.getPrimitive(json, "id");
        item.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive typeId = renneVikParser.getPrimitive(json, "typeId");
        item.setTypeId(typeId != null ? typeId.getAsInt() : 0);
        JsonPrimitive level = renneVikParser.getPrimitive(json, "level");
        item.setLevel(level != null ? level.getAsInt() : 0);
        JsonPrimitive inConstruction = renneVikParser.getPrimitive(json, "inConstruction");
        item.setInConstruction(inConstruction != null ? inConstruction.getAsBoolean() : false);
        JsonPrimitive timeLeft = renneVikParser.getPrimitive(json, "timeLeft");
        // Stored as the int taken from the JSON; no unit conversion is applied here.
        item.setTimeLeft(timeLeft != null ? timeLeft.getAsInt() : 0);
        JsonPrimitive name = renneVikParser.getPrimitive(json, "name");
        item.setName(name != null ? name.getAsString() : null);
        JsonPrimitive description = renneVikParser.getPrimitive(json, "description");
        item.setDescription(description != null ? description.getAsString() : null);
        JsonPrimitive diamondCost = renneVikParser.getPrimitive(json, "diamondCost");
        item.setDiamondCost(diamondCost != null ? diamondCost.getAsInt() : 0);
        JsonPrimitive refundDescription = renneVikParser.getPrimitive(json, "refundDescription");
        item.setRefundDescription(refundDescription != null ? refundDescription.getAsString() : null);
        // The four refund amounts are ints read independently, each defaulting to 0.
        // refundDescription above is kept as plain text alongside them.
        JsonPrimitive refundWood = renneVikParser.getPrimitive(json, "refundWood");
        item.setRefundWood(refundWood != null ? refundWood.getAsInt() : 0);
        JsonPrimitive refundIron = renneVikParser.getPrimitive(json, "refundIron");
        item.setRefundIron(refundIron != null ? refundIron.getAsInt() : 0);
        JsonPrimitive refundStone = renneVikParser.getPrimitive(json, "refundStone");
        item.setRefundStone(refundStone != null ? refundStone.getAsInt() : 0);
        JsonPrimitive refundGold = renneVikParser.getPrimitive(json, "refundGold");
        item.setRefundGold(refundGold != null ? refundGold.getAsInt() : 0);
        // When availableOptions is absent, the item gets null options rather than an
        // AvailableOptions with every flag false, so consumers must check for null.
        JsonObject optionsObj = renneVikParser.getObject(json, "availableOptions");
        RenneVikEntity.QueueItem.AvailableOptions options = null;
        if (optionsObj != null) {
            options = new RenneVikEntity.QueueItem.AvailableOptions();
            JsonPrimitive canSwitch = renneVikParser.getPrimitive(optionsObj, "canSwitch");
            options.setCanSwitch(canSwitch != null ? canSwitch.getAsBoolean() : false);
            JsonPrimitive canCancel = renneVikParser.getPrimitive(optionsObj, "canCancel");
            options.setCanCancel(canCancel != null ? canCancel.getAsBoolean() : false);
            JsonPrimitive canFastEndValue = renneVikParser.getPrimitive(optionsObj, "canFastEnd");
            // This if/else gives the same result as the ternary used for canSwitch and canCancel:
            // false when the lookup returns nothing.
            if (canFastEndValue != null) {
                canFastEnd = canFastEndValue.getAsBoolean();
            } else {
                canFastEnd = false;
            }
            options.setCanFastEnd(canFastEnd);
        }
        item.setAvailableOptions(options);
        return item;
    }
}
