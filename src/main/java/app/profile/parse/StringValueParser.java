package app.profile.parse;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * This class delegates to ProfileTabParser.parseBadge, just like StringListParser and
 * StringParser.
 */
public class StringValueParser implements JsonParserHelper.ElementParser {
    public final ProfileTabParser helper;

    public StringValueParser(ProfileTabParser helper) {
        this.helper = helper;
    }
    @Override
    public Serializable parse(JsonElement jsonElement) {
        return ProfileTabParser.parseBadge(helper, jsonElement);
    }
}
