/*
 * Lets ProfileTabParser.parseDigitalReward serve as an ElementParser, so a typed-array call can
 * turn each array element into a DigitalReward. It passes the stored ProfileTabParser as the first
 * argument.
 */
package app.profile.parse;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class BoolListParser implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity.DigitalReward> {
    public final ProfileTabParser helper;

    public BoolListParser(ProfileTabParser helper) {
        this.helper = helper;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity.DigitalReward parse(JsonElement jsonElement) {
        return ProfileTabParser.parseDigitalReward(helper, jsonElement);
    }
}
