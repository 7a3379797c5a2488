/*
 * Builds a CydaRioTabEntity whose only field is set from the "availableTabs" array, with each
 * element converted to an Integer by AvailableTabAdapter.
 */
package app.cydario.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioTabEntity;

public class CydaRioTabDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext ctx) {
        CydaRioTabEntity entity = new CydaRioTabEntity();
        // A single non-numeric tab element makes the whole parse throw.
        entity.setAvailableTabs(parseTypedArray(json, "availableTabs", new AvailableTabAdapter(this)));
        return entity;
    }
}
