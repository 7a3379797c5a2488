/*
 * Maps the numeric status of a billing response onto a StatusCode and stores it on a new
 * BillingStatusEntity.
 */
package app.mvc.parser.premium;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.BillingStatusEntity;
import org.pelrirel.android.v6.mvc.entity.premium.BillingStatusEntity.StatusCode;

public class BillingStatusParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        BillingStatusEntity entity = new BillingStatusEntity();

        // Starts at 0, so a response without a status falls through every case.
        int status = 0;
        JsonPrimitive primitive;
        if ((primitive = getPrimitive(response, "status")) != null) {
            status = primitive.getAsInt();
        }

        StatusCode statusCode = null;
        // Only 1 to 4 map to a code: for example, status 3 becomes STATUS_TRY_AGAIN. A status of
        // 0, 5 or a negative value matches no case and leaves the status code null, so readers of
        // the entity must allow null.
        switch (status) {
            case 1:
                statusCode = StatusCode.STATUS_OK;
                break;
            case 2:
                statusCode = StatusCode.STATUS_ERROR;
                break;
            case 3:
                statusCode = StatusCode.STATUS_TRY_AGAIN;
                break;
            case 4:
                statusCode = StatusCode.STATUS_ALREADY_GIVEN;
                break;
        }

        entity.setStatusCode(statusCode);

        return entity;
    }
}
