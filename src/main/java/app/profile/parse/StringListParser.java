/*
 * Adapts ProfileTabParser.parseBadge to ElementParser, so a typed-array call can build a Badge
 * from each element. The stored ProfileTabParser is passed as the first argument.
 */
package app.profile.parse;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Badge;

public class StringListParser implements JsonParserHelper.ElementParser<ProfileBadgesMedalsEntity$Badge> {
    public final ProfileTabParser helper;

    public StringListParser(ProfileTabParser helper) {
        this.helper = helper;
    }

    @Override
    public ProfileBadgesMedalsEntity$Badge parse(JsonElement jsonElement) {
        return ProfileTabParser.parseBadge(helper, jsonElement);
    }
}
