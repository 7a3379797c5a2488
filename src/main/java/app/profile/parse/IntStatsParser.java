package app.profile.parse;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * This class delegates to ProfileTabParser.parseReceivement, exactly as LongStatsParser does.
 */
public class IntStatsParser implements JsonParserHelper.ElementParser {
    public final ProfileTabParser helper;

    public IntStatsParser(ProfileTabParser helper) {
        this.helper = helper;
    }

    @Override
    public Serializable parse(JsonElement jsonElement) {
        return ProfileTabParser.parseReceivement(helper, jsonElement);
    }
}
