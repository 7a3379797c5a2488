/*
 * Builds a RetreatAllSpiesEntity whose only field is the boolean "success" from the response
 * object.
 */
package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatAllSpiesEntity;

public class RetreatAllSpiesParser extends BaseResponseParser {
    @Override
	public BaseEntity createEntity(final JsonObject vo, final Type fieldType, final JsonDeserializationContext context) {
        RetreatAllSpiesEntity retreatAllSpiesEntity = new RetreatAllSpiesEntity();
        JsonPrimitive success = getPrimitive(vo, "success");
		// When getPrimitive returns null, success becomes false, so a response without the key
		// cannot be told apart from an explicit false.
		retreatAllSpiesEntity.setSuccess(success != null ? success.getAsBoolean() : false);
        return retreatAllSpiesEntity;
    }
}
