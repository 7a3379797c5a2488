package app.profile.parse;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * This class delegates to the static ProfileTabParser.parseMedal, passing the helper explicitly.
 */
public class ProfileValueParser implements JsonParserHelper.ElementParser {
    public final ProfileTabParser helper;

    public ProfileValueParser(ProfileTabParser helper) {
        this.helper = helper;
    }
    @Override
    public Serializable parse(JsonElement jsonElement) {
        return ProfileTabParser.parseMedal(helper, jsonElement);
    }
}
