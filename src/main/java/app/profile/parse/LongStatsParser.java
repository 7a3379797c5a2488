package app.profile.parse;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * This class delegates to ProfileTabParser.parseReceivement, exactly as IntStatsParser does.
 */
public class LongStatsParser implements JsonParserHelper.ElementParser {
    public final ProfileTabParser helper;

    public LongStatsParser(ProfileTabParser helper) {
        this.helper = helper;
    }

    @Override
    public Serializable parse(JsonElement jsonElement) {
        return ProfileTabParser.parseReceivement(helper, jsonElement);
    }
}
