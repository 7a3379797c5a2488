package app.alliance.apply;

import e.e.d.p;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class StringValueParser implements JsonParserHelper.ElementParser {
    public StringValueParser(ApplyFormParser applyFormParser) {
    }

    @Override
    public Serializable parse(p json) {
        // A null element is returned as null without being read.
        return json != null ? json.k() : null;
    }

}
