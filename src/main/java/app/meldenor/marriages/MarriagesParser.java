package app.meldenor.marriages;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarriagesEntity;

import app.json.BaseResponseParser;

public class MarriagesParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        MarriagesEntity entity = new MarriagesEntity();

        // Passing this lets both element parsers reuse this parser's getPrimitive and getObject
        // lookups.
        entity.setCurrentMarriages(parseTypedArray(json, "currentMarriages", new CurrentMarriageParser(this)));

        entity.setMarriagesArchive(parseTypedArray(json, "marriagesArchive", new MarriageArchiveParser(this)));

        return entity;
    }
}
