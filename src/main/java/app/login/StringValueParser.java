package app.login;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class StringValueParser implements JsonParserHelper.ElementParser {

    public StringValueParser(EndRealmDeserializer parser) {
    }

    @Override
    public Serializable parse(JsonElement element) {
        // A null element maps to a null value instead of failing.
        return element == null ? null : element.getAsString();
    }
}
