/*
 * Tells TownHallHomeFragment's menu which reward locks each item. Index 3 maps to
 * ALL_BUILDINGS_MENU, index 4 maps to THRONE_HALL, and every other index gets null.
 */
package app.build.screen;

import org.pelrirel.android.v6.mvc.entity.build.TownHallHomeEntity;
import org.pelrirel.android.v6.util.LevelsReward;

import app.build.callbacks.BuildScreenLoader;
import app.ui.list.BaseMenuListFragment;

public class RewardsLookup extends BaseMenuListFragment<TownHallHomeEntity, BuildScreenLoader>.LockedItemsHelper {

        public RewardsLookup(TownHallHomeFragment townHallHomeFragment) {
            // LockedItemsHelper is an inner class, so the qualified super call binds this helper
            // to the given fragment instance.
            townHallHomeFragment.super();
        }

        @Override
        public LevelsReward getReward(int itemIndex) {
            LevelsReward lockLevel = null;
            switch (itemIndex) {
                case 3:
                    lockLevel = LevelsReward.ALL_BUILDINGS_MENU;
                    break;
                case 4:
                    lockLevel = LevelsReward.THRONE_HALL;
                    break;
                default:
                    break;
            }
            return lockLevel;
        }
    }
