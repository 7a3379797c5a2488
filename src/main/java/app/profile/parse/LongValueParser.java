/*
 * ElementParser adapter over ProfileTabParser.parseMedal. Each element is forwarded with the
 * stored helper, so it gives the same Medal as DoubleValueParser and ProfileValueParser for the
 * same input.
 */
package app.profile.parse;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Medal;

public class LongValueParser implements JsonParserHelper.ElementParser<ProfileBadgesMedalsEntity$Medal> {
    public final ProfileTabParser helper;

    public LongValueParser(ProfileTabParser helper) {
        this.helper = helper;
    }
    @Override
    public ProfileBadgesMedalsEntity$Medal parse(JsonElement jsonElement) {
        return ProfileTabParser.parseMedal(helper, jsonElement);
    }
}
