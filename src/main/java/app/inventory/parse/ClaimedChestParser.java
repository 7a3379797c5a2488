/*
 * Reads the response to a chest claim into a ClaimedChestEntity that carries a single success
 * flag.
 */
package app.inventory.parse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ClaimedChestEntity;

public class ClaimedChestParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        ClaimedChestEntity claimedChestEntity = new ClaimedChestEntity();
        JsonPrimitive success = this.getPrimitive(jsonObject, "success");
        // A null success primitive counts as a failed claim, so callers see false rather than an
        // exception.
        claimedChestEntity.setSuccess(success != null ? success.getAsBoolean() : false);
        return claimedChestEntity;
    }
}
