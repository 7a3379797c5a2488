package app.nomads;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRewardsEntity;

/**
 * Adds the rewards screen fields on top of the shared nomads fields that NomadsBaseParser fills.
 */
public class RewardsParser extends NomadsBaseParser {
    @Override
    public NomadsAbstractEntity createEntity2(r jsonObject,
                                              Type typeOfT, n context) {
        NomadsRewardsEntity entity = new NomadsRewardsEntity();
        JsonParserHelper helper = this;
        s mainTitlePrimitive = helper.getPrimitive(jsonObject, "mainTitle");
        entity.setMainTitle(mainTitlePrimitive == null ? null : mainTitlePrimitive.k());
        s mainTextPrimitive = helper.getPrimitive(jsonObject, "mainText");
        entity.setMainText(mainTextPrimitive == null ? null : mainTextPrimitive.k());
        s specialTitlePrimitive = helper.getPrimitive(jsonObject, "specialTitle");
        entity.setSpecialTitle(specialTitlePrimitive == null ? null : specialTitlePrimitive.k());
        r rewardsObject = helper.getObject(jsonObject, "rewards");
        // The Rewards holder is always created, even when no "rewards" object comes back, so this
        // parser never sets null rewards.
        NomadsRewardsEntity.Rewards rewards = new NomadsRewardsEntity.Rewards();
        // Both arrays are read from the nested "rewards" object, not from the top level.
        rewards.setMain((NomadsRewardsEntity.MainRewardItem[]) helper.parseTypedArray(rewardsObject, "main", new MainRewardItemParser(this)));
        rewards.setSpecial((NomadsRewardsEntity.SpecialRewardItem[]) helper.parseTypedArray(rewardsObject, "special", new SpecialRewardItemParser(this)));
        entity.setRewards(rewards);
        return entity;
    }
}
