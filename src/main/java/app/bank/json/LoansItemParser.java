/*
 * Maps one element of the top-level loans array to a LoansItem, reading three integer amounts and
 * two type strings through the owning BankLoansTabDeserializer. Absent fields stay 0 or null.
 */
package app.bank.json;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.bank.LoansItem;

public final class LoansItemParser implements JsonParserHelper.ElementParser<LoansItem> {
    public final BankLoansTabDeserializer deserializer;

    public LoansItemParser(BankLoansTabDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public LoansItem parse(JsonElement element) {
        // A null element becomes a null object for getPrimitive; a non-object element throws
        // IllegalStateException.
        JsonObject object = element == null ? null : element.getAsJsonObject();
        JsonPrimitive s;

        int amount = 0;
        if ((s = deserializer.getPrimitive(object, "amount")) != null) {
            amount = s.getAsInt();
        }

        // Read with getAsInt, whereas LoanV2Parser reads a field of the same name as a long.
        int amountToPayOff = 0;
        if ((s = deserializer.getPrimitive(object, "amountToPayOff")) != null) {
            amountToPayOff = s.getAsInt();
        }

        int paymentPerHour = 0;
        if ((s = deserializer.getPrimitive(object, "paymentPerHour")) != null) {
            paymentPerHour = s.getAsInt();
        }

        // Both the raw type and its type_str string form are passed on, the same pair read for the
        // status block.
        String type = null;
        if ((s = deserializer.getPrimitive(object, "type")) != null) {
            type = s.getAsString();
        }

        String typeString = null;
        if ((s = deserializer.getPrimitive(object, "type_str")) != null) {
            typeString = s.getAsString();
        }

        return new LoansItem(amount, amountToPayOff, paymentPerHour, type, typeString);
    }
}
