package app.profile.parse;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * This class delegates to ProfileTabParser.parseMedal, just like ProfileValueParser and
 * DoubleValueParser.
 */
public class LongValueParser implements JsonParserHelper.ElementParser {
    public final ProfileTabParser helper;

    public LongValueParser(ProfileTabParser helper) {
        this.helper = helper;
    }
    @Override
    public Serializable parse(JsonElement jsonElement) {
        return ProfileTabParser.parseMedal(helper, jsonElement);
    }
}
