package app.commandcenter.disband;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.disband.ElsaLiaEntity;

public class ElsaLiaDeserializer extends BaseResponseParser {
    /**
     * Only the "army" array is read. Each element goes through ElsaLiaItemDeserializer, which
     * borrows this parser's getPrimitive.
     */
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        ElsaLiaEntity entity = new ElsaLiaEntity();

        entity.setArmy(parseTypedArray(jsonObject, "army", new ElsaLiaItemDeserializer(this)));

        return entity;
    }
}
