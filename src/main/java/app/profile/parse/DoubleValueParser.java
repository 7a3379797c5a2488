/*
 * Adapts ProfileTabParser.parseMedal to the ElementParser interface. Each element from a
 * typed-array call is passed, together with the stored ProfileTabParser, to that static method,
 * and its Medal is returned unchanged.
 */
package app.profile.parse;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Medal;

public class DoubleValueParser implements JsonParserHelper.ElementParser<ProfileBadgesMedalsEntity$Medal> {
    public final ProfileTabParser helper;

    public DoubleValueParser(ProfileTabParser helper) {
        this.helper = helper;
    }
    @Override
    public ProfileBadgesMedalsEntity$Medal parse(JsonElement jsonElement) {
        return ProfileTabParser.parseMedal(helper, jsonElement);
    }
}
