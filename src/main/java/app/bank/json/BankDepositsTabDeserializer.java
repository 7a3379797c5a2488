/*
 * Builds a BankDepositsTabEntity from a deposits-tab JSON response. Three boolean flags and an
 * integer limit are read through the inherited getPrimitive, and the deposits array is turned into
 * DepositsItem objects by a DepositsItemParser bound to this deserializer. Each scalar keeps its
 * default of false or 0 when getPrimitive returns null for its key.
 */
package app.bank.json;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.bank.BankDepositsTabEntity;
import org.pelrirel.android.v6.mvc.entity.bank.DepositsItem;

public final class BankDepositsTabDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext ctx) {
        JsonPrimitive s;

        boolean isBankingResearched = false;
        if ((s = getPrimitive(json, "isBankingResearched")) != null) {
            isBankingResearched = s.getAsBoolean();
        }

        boolean isDepositAvailable = false;
        if ((s = getPrimitive(json, "isDepositAvailable")) != null) {
            isDepositAvailable = s.getAsBoolean();
        }

        boolean isGoldNegative = false;
        if ((s = getPrimitive(json, "isGoldNegative")) != null) {
            isGoldNegative = s.getAsBoolean();
        }

        int depositAmountLimit = 0;
        if ((s = getPrimitive(json, "depositAmountLimit")) != null) {
            depositAmountLimit = s.getAsInt();
        }

        // The array stays null, not empty, when the response has no deposits member, so consumers
        // must tell an absent list from an empty one.
        DepositsItem[] deposits = null;
        if (json.has("deposits")) {
            // Passing this lets the item parser reuse the same getPrimitive lookups for every
            // element.
            deposits = parseTypedArray(json, "deposits", new DepositsItemParser(this));
        }

        return new BankDepositsTabEntity(isBankingResearched, isDepositAvailable, isGoldNegative, depositAmountLimit, deposits);
    }
}
