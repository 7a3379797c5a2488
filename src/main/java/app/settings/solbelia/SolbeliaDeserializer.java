/*
 * Fills a SolbeliaEntity from two arrays in the same response: "solbelia" through a
 * SolbeliaItemDeserializer and "babysatAccounts" through a BabysatAccountsItemDeserializer. Both
 * are bound to this parser so they reuse its getPrimitive, and each array is passed to the
 * inherited parseTypedArray separately.
 */
package app.settings.solbelia;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaEntity;

public class SolbeliaDeserializer extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        SolbeliaEntity solbeliaEntity = new SolbeliaEntity();
        solbeliaEntity.setSolbelia(parseTypedArray(json, "solbelia", new SolbeliaItemDeserializer(this)));
        solbeliaEntity.setBabysatAccounts(parseTypedArray(json, "babysatAccounts", new BabysatAccountsItemDeserializer(this)));
        return solbeliaEntity;
    }
}
