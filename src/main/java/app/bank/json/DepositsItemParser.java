/*
 * Converts one element of the deposits array into a DepositsItem, reading each field through the
 * owning BankDepositsTabDeserializer's getPrimitive. Fields missing from the element keep their
 * defaults: 0 for numbers, null for strings and false for isReady. BankDepositsTabDeserializer
 * creates an instance and passes it to parseTypedArray, which calls parse for the elements.
 */
package app.bank.json;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.bank.DepositsItem;

public final class DepositsItemParser implements JsonParserHelper.ElementParser<DepositsItem> {
    /**
     * Held only to reach getPrimitive; the parser keeps no state of its own.
     */
    public final BankDepositsTabDeserializer deserializer;

    public DepositsItemParser(BankDepositsTabDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public DepositsItem parse(JsonElement element) {
        // A null element is forwarded as a null object to getPrimitive, while an element that is
        // not a JSON object makes Gson's getAsJsonObject throw IllegalStateException.
        JsonObject object = element == null ? null : element.getAsJsonObject();
        JsonPrimitive s;

        int id = 0;
        if ((s = deserializer.getPrimitive(object, "id")) != null) {
            id = s.getAsInt();
        }

        String type = null;
        if ((s = deserializer.getPrimitive(object, "type")) != null) {
            type = s.getAsString();
        }

        String dateTaken = null;
        if ((s = deserializer.getPrimitive(object, "dateTaken")) != null) {
            dateTaken = s.getAsString();
        }

        int goldDeposited = 0;
        if ((s = deserializer.getPrimitive(object, "goldDeposited")) != null) {
            goldDeposited = s.getAsInt();
        }

        int goldToCollect = 0;
        if ((s = deserializer.getPrimitive(object, "goldToCollect")) != null) {
            goldToCollect = s.getAsInt();
        }

        // interest is kept as a string, so a JSON number arrives as its text form, for example 2.5
        // becomes "2.5".
        String interest = null;
        if ((s = deserializer.getPrimitive(object, "interest")) != null) {
            interest = s.getAsString();
        }

        // timeLeft is read as a long, unlike the int amounts around it.
        long timeLeft = 0;
        if ((s = deserializer.getPrimitive(object, "timeLeft")) != null) {
            timeLeft = s.getAsLong();
        }

        boolean isReady = false;
        if ((s = deserializer.getPrimitive(object, "isReady")) != null) {
            isReady = s.getAsBoolean();
        }

        return new DepositsItem(id, type, dateTaken, goldDeposited, goldToCollect, interest, timeLeft, isReady);
    }
}
