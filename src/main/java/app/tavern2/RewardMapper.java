/*
 * Maps tavern menu reward indexes to level rewards for the tavern home list's lock handling.
 */
package app.tavern2;

import app.shop.callbacks.ShopBaseScreen;
import app.ui.list.BaseMenuListFragment;

import org.pelrirel.android.v6.mvc.entity.tavern.TavernHomeMenuEntity;
import org.pelrirel.android.v6.util.LevelsReward;

public class RewardMapper extends BaseMenuListFragment<TavernHomeMenuEntity, ShopBaseScreen>.LockedItemsHelper {

    public RewardMapper(TavernHomeFragment fragment) {
        // Qualified superclass call that binds this inner-class helper to the given fragment
        // instance.
        fragment.super();
    }

    @Override
    public LevelsReward getReward(int rewardIndex) {
        // Index 2 is the daily quests entry and 3 the wheel entry in TavernHomeFragment; any other
        // index has no level reward and gives null.
        switch (rewardIndex) {
            case 2:
                return LevelsReward.DAILY_QUESTS;
            case 3:
                return LevelsReward.WHEEL_OF_FORTUNE;
            default:
                return null;
        }
    }
}
