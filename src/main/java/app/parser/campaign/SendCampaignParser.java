/*
 * Turns a send-campaign response into a SendCampaignEntity that holds one success flag, read with
 * the base parser's getPrimitive.
 */
package app.parser.campaign;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.campaign.SendCampaignEntity;

public class SendCampaignParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        SendCampaignEntity entity = new SendCampaignEntity();
        JsonPrimitive value = getPrimitive(object, "success");
        // When the response has no usable success primitive, the send is read as failed instead of
        // raising an error.
        entity.setSuccess(value != null ? value.getAsBoolean() : false);
        return entity;
    }
}
