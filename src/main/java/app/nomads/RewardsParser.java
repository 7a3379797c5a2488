/*
 * Builds the rewards entity for the nomads event. It reads three text fields and then a rewards
 * object that holds the main and special reward lists. Main entries go through
 * MainRewardItemParser, which reads each entry's items with WorldBossItemParser. Special entries
 * go through SpecialRewardItemParser. NomadsBaseParser.createEntity then adds the shared realm and
 * wave fields to the returned entity.
 */
package app.nomads;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRewardsEntity;

public class RewardsParser extends NomadsBaseParser {
    @Override
    public NomadsAbstractEntity createNomadsEntity(JsonObject jsonObject,
                                              Type typeOfT, JsonDeserializationContext context) {
        NomadsRewardsEntity entity = new NomadsRewardsEntity();
        // helper is this same object seen through the JsonParserHelper type, so every call goes to
        // this parser.
        JsonParserHelper helper = this;
        JsonPrimitive mainTitlePrimitive = helper.getPrimitive(jsonObject, "mainTitle");
        entity.setMainTitle(mainTitlePrimitive == null ? null : mainTitlePrimitive.getAsString());
        JsonPrimitive mainTextPrimitive = helper.getPrimitive(jsonObject, "mainText");
        entity.setMainText(mainTextPrimitive == null ? null : mainTextPrimitive.getAsString());
        JsonPrimitive specialTitlePrimitive = helper.getPrimitive(jsonObject, "specialTitle");
        entity.setSpecialTitle(specialTitlePrimitive == null ? null : specialTitlePrimitive.getAsString());
        JsonObject rewardsObject = helper.getObject(jsonObject, "rewards");
        // A Rewards object is always created and attached, even when rewards is absent, and
        // rewardsObject is passed to parseTypedArray as it was returned.
        NomadsRewardsEntity.Rewards rewards = new NomadsRewardsEntity.Rewards();
        rewards.setMainRewards(helper.parseTypedArray(rewardsObject, "main", new MainRewardItemParser(this)));
        rewards.setSpecialRewards(helper.parseTypedArray(rewardsObject, "special", new SpecialRewardItemParser(this)));
        entity.setRewards(rewards);
        return entity;
    }
}
