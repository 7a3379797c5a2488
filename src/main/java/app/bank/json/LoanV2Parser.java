/*
 * Maps one entry of newBankInfo.newLoans to a LoanV2, reading five numeric fields through the
 * owning BankLoansTabDeserializer's getPrimitive. Any field that is missing stays zero.
 */
package app.bank.json;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.bank.LoanV2;

public final class LoanV2Parser implements JsonParserHelper.ElementParser<LoanV2> {
    public final BankLoansTabDeserializer deserializer;

    public LoanV2Parser(BankLoansTabDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public LoanV2 parse(JsonElement element) {
        // A null element is forwarded as a null object; an element that is not a JSON object
        // throws IllegalStateException from Gson.
        JsonObject object = element == null ? null : element.getAsJsonObject();
        JsonPrimitive s;

        int period = 0;
        if ((s = deserializer.getPrimitive(object, "period")) != null) {
            period = s.getAsInt();
        }

        // amount and amountToPayOff are read as long here, while LoansItemParser reads the same
        // names as int.
        long amount = 0;
        if ((s = deserializer.getPrimitive(object, "amount")) != null) {
            amount = s.getAsLong();
        }

        // getAsFloat keeps the fractional part, so a value such as 2.5 stays 2.5 in the entity.
        float interestPercent = 0;
        if ((s = deserializer.getPrimitive(object, "interestPercent")) != null) {
            interestPercent = s.getAsFloat();
        }

        long amountToPayOff = 0;
        if ((s = deserializer.getPrimitive(object, "amountToPayOff")) != null) {
            amountToPayOff = s.getAsLong();
        }

        int paymentPerHour = 0;
        if ((s = deserializer.getPrimitive(object, "paymentPerHour")) != null) {
            paymentPerHour = s.getAsInt();
        }

        return new LoanV2(period, amount, interestPercent, amountToPayOff, paymentPerHour);
    }
}
