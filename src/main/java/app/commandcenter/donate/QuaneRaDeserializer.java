package app.commandcenter.donate;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.donate.QuaneRaEntity;

public class QuaneRaDeserializer extends BaseResponseParser {
    /**
     * Only "armyOnField" is read. Each element is handed to QuaneRaItemDeserializer, which uses
     * this parser for field lookups.
     */
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        QuaneRaEntity entity = new QuaneRaEntity();
        entity.setArmyOnField(parseTypedArray(jsonObject, "armyOnField", new QuaneRaItemDeserializer(this)));
        return entity;
    }
}
