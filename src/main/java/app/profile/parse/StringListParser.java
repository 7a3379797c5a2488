package app.profile.parse;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * This class delegates to ProfileTabParser.parseBadge, just like StringParser and
 * StringValueParser.
 */
public class StringListParser implements JsonParserHelper.ElementParser {
    public final ProfileTabParser helper;

    public StringListParser(ProfileTabParser helper) {
        this.helper = helper;
    }

    @Override
    public Serializable parse(JsonElement jsonElement) {
        return ProfileTabParser.parseBadge(helper, jsonElement);
    }
}
