/*
 * Exposes ProfileTabParser.parseReceivement as an ElementParser, so array parsing can map each
 * element to a Receivement. The stored ProfileTabParser is passed as that method's first argument.
 */
package app.profile.parse;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Receivement;

public class IntStatsParser implements JsonParserHelper.ElementParser<ProfileBadgesMedalsEntity$Receivement> {
    public final ProfileTabParser helper;

    public IntStatsParser(ProfileTabParser helper) {
        this.helper = helper;
    }

    @Override
    public ProfileBadgesMedalsEntity$Receivement parse(JsonElement jsonElement) {
        return ProfileTabParser.parseReceivement(helper, jsonElement);
    }
}
