package app.profile.parse;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * This class delegates to ProfileTabParser.parseMedal, just like ProfileValueParser and
 * LongValueParser.
 */
public class DoubleValueParser implements JsonParserHelper.ElementParser {
    public final ProfileTabParser helper;

    public DoubleValueParser(ProfileTabParser helper) {
        this.helper = helper;
    }
    @Override
    public Serializable parse(JsonElement jsonElement) {
        return ProfileTabParser.parseMedal(helper, jsonElement);
    }
}
