package app.login;

import e.e.d.p;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class StringValueParser implements JsonParserHelper.ElementParser {

    public StringValueParser(EndRealmDeserializer parser) {
    }

    @Override
    public Serializable parse(p element) {
        // A null element maps to a null value instead of failing.
        return element == null ? null : element.k();
    }
}
