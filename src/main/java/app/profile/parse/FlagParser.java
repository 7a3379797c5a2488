/*
 * Wraps ProfileTabParser.parseDigitalReward as an ElementParser by forwarding each element with
 * the stored helper. Its body is the same as BoolListParser's, so both give the same DigitalReward
 * for a given element.
 */
package app.profile.parse;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class FlagParser implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity.DigitalReward> {
    public final ProfileTabParser helper;

    public FlagParser(ProfileTabParser helper) {
        this.helper = helper;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity.DigitalReward parse(JsonElement jsonElement) {
        return ProfileTabParser.parseDigitalReward(helper, jsonElement);
    }
}
