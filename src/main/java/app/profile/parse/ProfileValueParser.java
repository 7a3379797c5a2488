package app.profile.parse;

import e.e.d.p;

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
    public Serializable parse(p jsonElement) {
        return ProfileTabParser.parseMedal(helper, jsonElement);
    }
}
