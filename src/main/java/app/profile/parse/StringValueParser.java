/*
 * ElementParser wrapper around ProfileTabParser.parseBadge that passes the stored helper and the
 * element through. For the same element it gives the same result as StringParser and
 * StringListParser.
 */
package app.profile.parse;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Badge;

public class StringValueParser implements JsonParserHelper.ElementParser<ProfileBadgesMedalsEntity$Badge> {
    public final ProfileTabParser helper;

    public StringValueParser(ProfileTabParser helper) {
        this.helper = helper;
    }
    @Override
    public ProfileBadgesMedalsEntity$Badge parse(JsonElement jsonElement) {
        return ProfileTabParser.parseBadge(helper, jsonElement);
    }
}
