package app.settings.solbelia;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaLogEntity;

public class SolbeliaLogDeserializer extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        SolbeliaLogEntity solbeliaLogEntity = new SolbeliaLogEntity();
        // Uses the same "solbelia" key as the list response, but each item here holds only a
        // name and a date.
        solbeliaLogEntity.setSolbelia(parseTypedArray(json, "solbelia", new SolbeliaLogItemDeserializer(this)));
        return solbeliaLogEntity;
    }
}
