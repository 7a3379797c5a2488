/*
 * Turns a loans-tab JSON response into a BankLoansTabEntity made of three parts: the loans array,
 * an optional status block and a BankInfo built from the newBankInfo object. Array elements are
 * delegated to LoansItemParser and LoanV2Parser, which both hold this deserializer and call back
 * into its getPrimitive. Every scalar falls back to 0 or null when its key yields no primitive.
 */
package app.bank.json;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.bank.BankInfo;
import org.pelrirel.android.v6.mvc.entity.bank.BankLoansTabEntity;
import org.pelrirel.android.v6.mvc.entity.bank.LoanV2;
import org.pelrirel.android.v6.mvc.entity.bank.LoansItem;
import org.pelrirel.android.v6.mvc.entity.bank.Status;

public final class BankLoansTabDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext ctx) {

        // Unlike the deposits tab, this array is parsed without first checking json.has, so a
        // missing loans member is left to parseTypedArray to handle.
        LoansItem[] loans = parseTypedArray(json, "loans", new LoansItemParser(this));

        Status status = null;
        JsonObject status_json = getObject(json, "status");
        JsonPrimitive s;

        // Status is only built when getObject returns an object; otherwise the entity carries a
        // null status.
        if (status_json != null) {
            int id = 0;
            if ((s = getPrimitive(status_json, "id")) != null) {
                id = s.getAsInt();
            }

            String startDate = null;
            if ((s = getPrimitive(status_json, "startDate")) != null) {
                startDate = s.getAsString();
            }

            String endDate = null;
            if ((s = getPrimitive(status_json, "endDate")) != null) {
                endDate = s.getAsString();
            }

            int amount = 0;
            if ((s = getPrimitive(status_json, "amount")) != null) {
                amount = s.getAsInt();
            }

            // The local is named typeStatus because the method parameter is already named type.
            String typeStatus = null;
            if ((s = getPrimitive(status_json, "type")) != null) {
                typeStatus = s.getAsString();
            }

            // The raw type and the type_str member are kept side by side, the same pair
            // LoansItemParser reads for each loan.
            String typeStr = null;
            if ((s = getPrimitive(status_json, "type_str")) != null) {
                typeStr = s.getAsString();
            }

            int paymentPerHour = 0;
            if ((s = getPrimitive(status_json, "paymentPerHour")) != null) {
                paymentPerHour = s.getAsInt();
            }

            int paymentWillCostYou = 0;
            if ((s = getPrimitive(status_json, "paymentWillCostYou")) != null) {
                paymentWillCostYou = s.getAsInt();
            }

            int period = 0;
            if ((s = getPrimitive(status_json, "period")) != null) {
                period = s.getAsInt();
            }

            status = new Status(id, startDate, endDate, amount, typeStatus, typeStr, paymentPerHour, paymentWillCostYou, period);
        }

        // These defaults are what reach BankInfo when newBankInfo is missing or JSON null.
        BankInfo bankInfo = null;
        int selectedNewBankLoan = 0;
        LoanV2[] newLoans = null;

        // Gson's getAsJsonObject(String) casts the member directly. An absent member or a JSON
        // null is treated as missing; any other non-object value throws ClassCastException.
        JsonObject newBankInfo_json = !json.has("newBankInfo") || json.get("newBankInfo").isJsonNull()
                ? null : json.getAsJsonObject("newBankInfo");
        if (newBankInfo_json != null) {
            if ((s = getPrimitive(newBankInfo_json, "selected")) != null) {
                selectedNewBankLoan = s.getAsInt();
            }

            // newLoans is only parsed inside newBankInfo, so it stays null whenever that object is
            // absent.
            newLoans = parseTypedArray(newBankInfo_json, "newLoans", new LoanV2Parser(this));
        }

        // BankInfo is created even without newBankInfo, so the entity never holds a null bankInfo;
        // in that case it carries selected 0 and null newLoans.
        bankInfo = new BankInfo(selectedNewBankLoan, newLoans);

        return new BankLoansTabEntity(loans, status, bankInfo);
    }
}
