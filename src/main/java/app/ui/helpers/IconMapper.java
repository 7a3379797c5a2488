/*
 * Turns game codes, string keys, enum constants and flags into Android drawable resource ids, plus
 * one colour int, so views can pick an image without knowing how the game numbers things. Each
 * static method is its own switch or if-chain that goes straight from its input to a constant in
 * the generated R class. Only getRewardIcon calls another method here, handing rarity rewards to
 * getRarityCloseIcon. Input that matches nothing falls back to -1, 0 or a default drawable, and
 * which one depends on the method, so callers must know the sentinel of the method they call. Two
 * methods key on enum ordinals, which ties them to the order in which the constants are declared.
 */
package app.ui.helpers;

import android.graphics.Color;

import androidx.annotation.DrawableRes;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.util.LevelsReward;

/**
 * Has no fields or instance state: every method is static and depends only on its arguments, so
 * calls need no setup, may come in any order and give the same result for the same input.
 */
public class IconMapper {

    /**
     * Returns the icon for reward item view depending on the rewardType.
     */
    public static int getRewardIcon(int rewardType, int subtype) {
        // -1 is this method's not-found result, which is not the 0 that several other methods here
        // use, so callers must test for -1 specifically.
        int iconId = -1;

        switch (rewardType) {
            case 1:
                // Type 1 hands the subtype to the rarity table, so subtype must be a rarity code:
                // getRewardIcon(1, 4) gives close_epic, while getRewardIcon(1, 7) passes on the -1
                // that getRarityCloseIcon returns for an unknown code.
                iconId = getRarityCloseIcon(subtype);
                break;
            // Types 5 and 2 fall through to one shared icon, the same drawable
            // getHistoryResourceIcon returns for "gold".
            case 5:
            case 2:
                iconId = R.drawable.img_reward_history_resource_4_small;
                break;
            case 3:
                iconId = R.drawable.reward_max_happiness;
                break;
            case 8:
                iconId = R.drawable.white_pearl;
                break;
            case 10:
                iconId = R.drawable.ancient_scroll;
                break;
            case 12:
                iconId = R.drawable.scepter;
                break;
            case 16:
                iconId = R.drawable.alliance_boss_fragment;
                break;
            // Any other type, including 0, 4 and negatives, keeps the -1 set above.
            default: {
                break;
            }
        }

        return iconId;
    }

    /**
     * Matches only these exact lowercase strings: "Low", "" or "extreme" return 0. A null power
     * throws NullPointerException, because a switch on a String calls hashCode on it.
     */
    public static int getBarbarianHelmetIcon(String power) {
        int iconId = 0;
        switch (power) {
            case "low":
                iconId = R.drawable.barbarian_helmet_green;
                break;
            case "medium":
                iconId = R.drawable.barbarian_helmet_yellow;
                break;
            case "high":
                iconId = R.drawable.barbarian_helmet_red;
                break;
        }
        return iconId;
    }

    @DrawableRes
    public static int getMissionIcon(String type, boolean isSideMenu) {
        switch (type) {
            case "siege":
                return isSideMenu ? R.drawable.img_missions_5 : R.drawable.img_missions_2;
            case "pillage":
                return isSideMenu ? R.drawable.img_missions_4 : R.drawable.img_missions_1;
            default:
                return isSideMenu ? R.drawable.img_missions_6 : R.drawable.img_missions_3;
        }
    }

    /**
     * A null key is checked first and gives the default icon, unlike getRewardFlagIcon, which
     * calls ordinal() without a null check.
     */
    public static final int getLevelsRewardIcon(LevelsReward key) {
        if (key == null) {
            return R.drawable.levels_reward_default;
        }
        // Icons are matched by the reward's position in LevelsReward
        switch (key.ordinal()) {
            // Because the match is on ordinal(), inserting, removing or reordering LevelsReward
            // constants moves every icon after the change. For ordinals 0 to 26 the f suffix is
            // the ordinal plus one, e.g. ordinal 11 gives levels_reward_f12.
            case 0:
                return R.drawable.levels_reward_f1;
            case 1:
                return R.drawable.levels_reward_f2;
            case 2:
                return R.drawable.levels_reward_f3;
            case 3:
                return R.drawable.levels_reward_f4;
            case 7:
                return R.drawable.levels_reward_f8;
            case 11:
                return R.drawable.levels_reward_f12;
            case 12:
                return R.drawable.levels_reward_f13;
            case 13:
                return R.drawable.levels_reward_f14;
            case 14:
                return R.drawable.levels_reward_f15;
            case 15:
                return R.drawable.levels_reward_f16;
            case 16:
                return R.drawable.levels_reward_f17;
            case 17:
                return R.drawable.levels_reward_f18;
            case 18:
                return R.drawable.levels_reward_f19;
            case 19:
                return R.drawable.levels_reward_f20;
            case 20:
                return R.drawable.levels_reward_f21;
            case 21:
                return R.drawable.levels_reward_f22;
            case 22:
                return R.drawable.levels_reward_f23;
            case 24:
                return R.drawable.levels_reward_f25;
            case 26:
                return R.drawable.levels_reward_f27;
            // From ordinal 29 the set changes: 29 to 38 map to b1 to b10 and 39 maps to r1.
            case 29:
                return R.drawable.levels_reward_b1;
            case 30:
                return R.drawable.levels_reward_b2;
            case 31:
                return R.drawable.levels_reward_b3;
            case 32:
                return R.drawable.levels_reward_b4;
            case 33:
                return R.drawable.levels_reward_b5;
            case 34:
                return R.drawable.levels_reward_b6;
            case 35:
                return R.drawable.levels_reward_b7;
            case 36:
                return R.drawable.levels_reward_b8;
            case 37:
                return R.drawable.levels_reward_b9;
            case 38:
                return R.drawable.levels_reward_b10;
            case 39:
                return R.drawable.levels_reward_r1;
            // Ordinals 4 to 6, 8 to 10, 23, 25, 27, 28 and 40 upward have no case and land here,
            // e.g. ordinal 4 gives levels_reward_default.
            default:
                return R.drawable.levels_reward_default;
        }
    }

    /**
     * Returns a packed colour int, not a drawable id, so the result belongs in colour setters, not
     * in image-resource setters. Color.rgb sets alpha to 255. Only tiers 3, 4 and 5 get their own
     * shade; tiers 0, 1, 2, 6 and any other value get the colour returned at the end.
     */
    public static int getTierColor(int tier) {
        switch (tier) {
            case 3:
                return Color.rgb(171, 67, 41);
            case 4:
                return Color.rgb(171, 34, 58);
            case 5:
                return Color.rgb(117, 29, 120);
        }
        return Color.rgb(198, 115, 75);
    }

    /**
     * rewardType must be non-null, since ordinal() is called on it directly. Ordinals above 5
     * return 0, so adding RewardType constants past the sixth shows nothing until a case is added.
     */
    public static int getRewardFlagIcon(DailyQuestsEntity.ProgressItem.RewardType rewardType) {
        // Icons are matched by the reward type's position in RewardType
        switch (rewardType.ordinal()) {
            // This ordinal order is not the order of getResourceFlagIcon's int codes: ordinal 1
            // gives the wood flag here, while getResourceFlagIcon(1) gives the gold flag, so the
            // two keys must not be swapped.
            case 0:
                return R.drawable.resource_flag_iron;
            case 1:
                return R.drawable.resource_flag_wood;
            case 2:
                return R.drawable.resource_flag_gold;
            case 3:
                return R.drawable.resource_flag_stone;
            case 4:
                return R.drawable.resource_flag_all;
            case 5:
                return R.drawable.resource_flag_wheel;
        }
        return 0;
    }

    /**
     * type.equals is called on the argument, so a null type throws NullPointerException. The
     * comparison is case-sensitive, the first matching branch wins, and strings that match nothing
     * return 0.
     */
    public static int getRewardResourceIcon(String type) {
        int iconRes = 0;
        if (type.equals("wood")) {
            iconRes = R.drawable.img_reward_resource_1;
        } else if (type.equals("iron")) {
            iconRes = R.drawable.img_reward_resource_2;
        } else if (type.equals("stone")) {
            iconRes = R.drawable.img_reward_resource_3;
        } else if (type.equals("gold")) {
            iconRes = R.drawable.img_reward_resource_4;
        } else if (type.equals("cut_research_time")) {
            // Suffixes do not follow branch order: cut_research_time takes resource_6 and
            // happiness takes resource_5, while getHistoryResourceIcon gives them history_5 and
            // history_6.
            iconRes = R.drawable.img_reward_resource_6;
        } else if (type.equals("happiness")) {
            iconRes = R.drawable.img_reward_resource_5;
        } else if (type.equals("resource")) {
            // "resource" and "army" use the special-reward images instead of the numbered resource
            // set, and these two keys have no branch in getHistoryResourceIcon.
            iconRes = R.drawable.img_special_reward_2;
        } else if (type.equals("army")) {
            iconRes = R.drawable.img_special_reward_1;
        }
        return iconRes;
    }

    /**
     * Takes the same keys as getRewardResourceIcon but never returns 0: "empty" and every
     * unmatched string, e.g. "army", both get history_resource_7. A null type throws
     * NullPointerException.
     */
    public static int getHistoryResourceIcon(String type) {
        int iconRes = 0;
        if (type.equals("wood")) {
            iconRes = R.drawable.img_reward_history_resource_1;
        } else if (type.equals("iron")) {
            iconRes = R.drawable.img_reward_history_resource_2;
        } else if (type.equals("stone")) {
            iconRes = R.drawable.img_reward_history_resource_3;
        } else if (type.equals("gold")) {
            iconRes = R.drawable.img_reward_history_resource_4;
        } else if (type.equals("cut_research_time")) {
            iconRes = R.drawable.img_reward_history_resource_5;
        } else if (type.equals("happiness")) {
            iconRes = R.drawable.img_reward_history_resource_6;
        } else if (type.equals("empty")) {
            iconRes = R.drawable.img_reward_history_resource_7;
        } else {
            iconRes = R.drawable.img_reward_history_resource_7;
        }
        return iconRes;
    }

    /**
     * Types 0 to 6 map to the icon with the same suffix, e.g. 3 gives img_province_type_3; 7,
     * negatives and any other value return -1.
     */
    public static int getProvinceTypeIcon(int type) {
        switch (type) {
            case 0:
                return R.drawable.img_province_type_0;
            case 1:
                return R.drawable.img_province_type_1;
            case 2:
                return R.drawable.img_province_type_2;
            case 3:
                return R.drawable.img_province_type_3;
            case 4:
                return R.drawable.img_province_type_4;
            case 5:
                return R.drawable.img_province_type_5;
            case 6:
                return R.drawable.img_province_type_6;
            default:
                return -1;
        }
    }

    /**
     * Starts at the green icon, so powers outside 1 to 4, such as 0 or 9, still show green; case 1
     * only sets the same value again.
     */
    public static int getArmyIcon(int armyPower) {
        int iconRes = R.drawable.army_green;
        switch (armyPower) {
            case 1:
                iconRes = R.drawable.army_green;
                break;
            case 2:
                iconRes = R.drawable.army_yellow;
                break;
            case 3:
                iconRes = R.drawable.army_orange;
                break;
            case 4:
                iconRes = R.drawable.army_red;
                break;
        }
        return iconRes;
    }

    /**
     * Ids 1 to 18 each map to one building image; 0, 19 and every other id return 0, which callers
     * must treat as no image.
     */
    public static int getHomeBuildingIcon(int id) {
        int imageRes = 0;
        switch (id) {
            case 1:
                imageRes = R.drawable.img_the_mystical_obelisk_home;
                break;
            case 2:
                imageRes = R.drawable.img_the_fire_summit_home;
                break;
            case 3:
                imageRes = R.drawable.img_the_heavens_tower_home;
                break;
            case 4:
                imageRes = R.drawable.img_the_sun_pyramids_home;
                break;
            case 5:
                imageRes = R.drawable.img_the_general_home;
                break;
            case 6:
                imageRes = R.drawable.img_the_great_horseman_home;
                break;
            case 7:
                imageRes = R.drawable.img_the_palace_of_dawn_home;
                break;
            case 8:
                imageRes = R.drawable.img_the_golden_watchtower;
                break;
            case 9:
                imageRes = R.drawable.img_the_mystic_grounds;
                break;
            case 10:
                imageRes = R.drawable.img_the_dragons_blockade;
                break;
            case 11:
                imageRes = R.drawable.img_the_forbidden_palace;
                break;
            case 12:
                imageRes = R.drawable.img_the_gate_of_victory;
                break;
            case 13:
                imageRes = R.drawable.img_the_gardens_of_life;
                break;
            case 14:
                imageRes = R.drawable.img_the_temple_of_doom;
                break;
            case 15:
                imageRes = R.drawable.img_the_tomb_of_war;
                break;
            case 16:
                imageRes = R.drawable.img_the_ancient_observatory;
                break;
            case 17:
                imageRes = R.drawable.img_warmasters_altar;
                break;
            case 18:
                imageRes = R.drawable.img_the_aqueduct;
                break;
        }
        return imageRes;
    }

    /**
     * Starts at world_boss_01, so ids 0, 6 and negatives show the same image as id 1.
     */
    public static int getWorldBossIcon(int iconCodeId) {
        int returnCode = R.drawable.world_boss_01;
        switch (iconCodeId) {
            case 1:
                returnCode = R.drawable.world_boss_01;
                break;
            case 2:
                returnCode = R.drawable.world_boss_02;
                break;
            case 3:
                returnCode = R.drawable.world_boss_03;
                break;
            case 4:
                returnCode = R.drawable.world_boss_04;
                break;
            case 5:
                returnCode = R.drawable.world_boss_05;
                break;
        }
        return returnCode;
    }

    /**
     * Levels 1 to 15 map to the icon with the same number; values outside that range, e.g. 0 or
     * 16, get the generic village_level_badge instead of 0.
     */
    public static int getBarbarianLevelIcon(int id) {
        int drawableId = 0;
        switch (id) {
            case 1:
                drawableId = R.drawable.icon_barb_lvl_1;
                break;
            case 2:
                drawableId = R.drawable.icon_barb_lvl_2;
                break;
            case 3:
                drawableId = R.drawable.icon_barb_lvl_3;
                break;
            case 4:
                drawableId = R.drawable.icon_barb_lvl_4;
                break;
            case 5:
                drawableId = R.drawable.icon_barb_lvl_5;
                break;
            case 6:
                drawableId = R.drawable.icon_barb_lvl_6;
                break;
            case 7:
                drawableId = R.drawable.icon_barb_lvl_7;
                break;
            case 8:
                drawableId = R.drawable.icon_barb_lvl_8;
                break;
            case 9:
                drawableId = R.drawable.icon_barb_lvl_9;
                break;
            case 10:
                drawableId = R.drawable.icon_barb_lvl_10;
                break;
            case 11:
                drawableId = R.drawable.icon_barb_lvl_11;
                break;
            case 12:
                drawableId = R.drawable.icon_barb_lvl_12;
                break;
            case 13:
                drawableId = R.drawable.icon_barb_lvl_13;
                break;
            case 14:
                drawableId = R.drawable.icon_barb_lvl_14;
                break;
            case 15:
                drawableId = R.drawable.icon_barb_lvl_15;
                break;
            default:
                drawableId = R.drawable.village_level_badge;
                break;
        }

        return drawableId;
    }

    /**
     * Rarity starts at 0 but the drawable suffixes start at 1, so rarity 2 gives img_chest_3. Any
     * rarity outside 0 to 4, negatives included, keeps the chest_6 default.
     */
    public static int getChestIcon(int rarity) {
        int chestId = R.drawable.img_chest_6;
        switch (rarity) {
            case 0:
                chestId = R.drawable.img_chest_1;
                break;
            case 1:
                chestId = R.drawable.img_chest_2;
                break;
            case 2:
                chestId = R.drawable.img_chest_3;
                break;
            case 3:
                chestId = R.drawable.img_chest_4;
                break;
            case 4:
                chestId = R.drawable.img_chest_5;
                break;
        }
        return chestId;
    }

    /**
     * Mirrors getChestIcon with the open images, so one rarity picks a matching closed and open
     * pair, e.g. 4 gives img_chest_5 and img_chest_5_open. The two tables must change together.
     */
    public static int getOpenedChestIcon(int rarity) {
        int chestId = R.drawable.img_chest_6_open;
        switch (rarity) {
            case 0:
                chestId = R.drawable.img_chest_1_open;
                break;
            case 1:
                chestId = R.drawable.img_chest_2_open;
                break;
            case 2:
                chestId = R.drawable.img_chest_3_open;
                break;
            case 3:
                chestId = R.drawable.img_chest_4_open;
                break;
            case 4:
                chestId = R.drawable.img_chest_5_open;
                break;
        }
        return chestId;
    }

    /**
     * Codes do not follow suffix order: 2 is rare and 3 is uncommon, and 20, 21 and 23 form their
     * own sets. Code 0 returns the premium diamond image, and getRarityOpenIcon has no case for 0,
     * so 0 has a closed image but its open lookup returns -1. Any other code returns -1.
     */
    public static int getRarityCloseIcon(int rewardRarity) {
        switch (rewardRarity) {
            case 1:
                return R.drawable.close_common;
            case 3:
                return R.drawable.close_uncommon;
            case 2:
                return R.drawable.close_rare;
            case 4:
                return R.drawable.close_epic;
            case 5:
                return R.drawable.close_legendary;
            case 23:
                return R.drawable.close_barbarian;
            case 20:
                return R.drawable.close_halloween;
            case 21: // Winter gift
                return R.drawable.close_winter;
            case 0:
                return R.drawable.img_premium_diamond;
            default:
                return -1;
        }
    }

    /**
     * Only government ids 1 to 4 and 10 have their own header; 0, 5 to 9 and every other id get
     * the neutral header. getGovernmentTopBarIcon and getGovernmentSelector switch on the same
     * ids, so a new government needs a case in all three.
     */
    public static final int getGovernmentHeader(int governmentTypeId) {
        switch (governmentTypeId) {
            case 1:
                return R.drawable.government_header_barbarism;
            case 2:
                return R.drawable.government_header_feudalism;
            case 3:
                return R.drawable.government_header_monarchy;
            case 4:
                return R.drawable.government_header_imperialism;
            case 10:
                return R.drawable.government_header_anarchy;
            default:
                return R.drawable.government_header_neutral;
        }
    }

    /**
     * topBar chooses between the top-bar image and the menu image of the id's pair, and the suffix
     * of each matches the id, e.g. id 3 with topBar false gives img_menu_government_3.
     */
    public static final int getGovernmentTopBarIcon(int actualGovernment, boolean topBar) {
        switch (actualGovernment) {
            case 1:
                return topBar ? R.drawable.top_bar_government_1 : R.drawable.img_menu_government_1;
            case 2:
                return topBar ? R.drawable.top_bar_government_2 : R.drawable.img_menu_government_2;
            case 3:
                return topBar ? R.drawable.top_bar_government_3 : R.drawable.img_menu_government_3;
            case 4:
                return topBar ? R.drawable.top_bar_government_4 : R.drawable.img_menu_government_4;
            case 10:
                return topBar ? R.drawable.top_bar_government_10 : R.drawable.img_menu_government_10;
            default:
                // The default tests !topBar with its operands swapped, which makes the same choice
                // as the cases above: top_bar_government_0 when topBar is true and
                // img_menu_government_0 otherwise.
                return !topBar ? R.drawable.img_menu_government_0 : R.drawable.top_bar_government_0;
        }
    }

    /**
     * Same ids and fallback as getGovernmentHeader, returning the selector drawable for each
     * government and the neutral one for unlisted ids.
     */
    public static final int getGovernmentSelector(int governmentTypeId) {
        switch (governmentTypeId) {
            case 1:
                return R.drawable.governments_barbarism_selector;
            case 2:
                return R.drawable.governments_feudalism_selector;
            case 3:
                return R.drawable.governments_monarchy_selector;
            case 4:
                return R.drawable.governments_imperialism_selector;
            case 10:
                return R.drawable.governments_anarchy_selector;
            default:
                return R.drawable.governments_neutral_selector;
        }
    }

    /**
     * Levels 2 to 4 pick their numbered icon; 1 and every other value, including 0 and 5, keep
     * happiness_1.
     */
    public static int getHappinessIcon(int happinessLevel) {
        int drawableId = R.drawable.img_res_happiness_1;
        switch (happinessLevel) {
            case 2:
                drawableId = R.drawable.img_res_happiness_2;
                break;
            case 3:
                drawableId = R.drawable.img_res_happiness_3;
                break;
            case 4:
                drawableId = R.drawable.img_res_happiness_4;
                break;
        }
        return drawableId;
    }

    /**
     * The order of case labels does not matter in a switch, so 21 and 22 coming before 6 changes
     * nothing. Types with no case, such as 0, 9 or 10, return 0.
     */
    public static int getProvinceIconSelector(int type) {
        switch (type) {
            case 1:
                return R.drawable.province_capital_icon_selector;
            case 2:
                return R.drawable.province_icon_selector;
            case 3:
                return R.drawable.colony_icon_selector;
            case 4:
                return R.drawable.trade_post_icon_selector;
            case 5:
                return R.drawable.military_post_icon_selector;
            case 21:
                return R.drawable.rally_point_icon_selector;
            case 22:
                return R.drawable.castle_icon_selector;
            case 6:
                return R.drawable.vassals_icon_selector;
            case 7:
                return R.drawable.npc_holding_icon_selector;
            case 8:
                return R.drawable.barbarian_holding_icon_selector;
        }

        return 0;
    }

    /**
     * Types 1 and 2 share the province pictogram; 7, 8, 10 and other unlisted types return -1.
     * getPictogramForType maps these codes with a different fallback.
     */
    public static int getTopbarPictogram(int type) {
        switch (type) {
            case 1:
            case 2:
                return R.drawable.img_pictogram_topbar_province;
            case 3:
                return R.drawable.img_pictogram_topbar_colony;
            case 4:
                return R.drawable.img_pictogram_topbar_trade_post;
            case 5:
                return R.drawable.img_pictogram_topbar_military_post;
            case 6:
                return R.drawable.img_pictogram_topbar_vassal;
            case 21:
                return R.drawable.img_pictogram_topbar_rally_point;
            case 22:
                return R.drawable.img_pictogram_topbar_castle;
        }
        return -1;
    }

    /**
     * Suffixes are offset from the type: types 1 to 4 give champ_0 to champ_3 and 11 to 14 give
     * rank_0 to rank_3. Unlisted types return 0.
     */
    public static int getRankingIcon(int type) {
        int iconId = 0;
        switch (type) {
            case 1:
                iconId = R.drawable.img_ranking_champ_0;
                break;
            case 2:
                iconId = R.drawable.img_ranking_champ_1;
                break;
            case 3:
                iconId = R.drawable.img_ranking_champ_2;
                break;
            case 4:
                iconId = R.drawable.img_ranking_champ_3;
                break;
            case 5:
                iconId = R.drawable.img_ranking_donor;
                break;
            case 6:
                iconId = R.drawable.img_ranking_medal;
                break;
            case 7:
                iconId = R.drawable.img_ranking_medal_1;
                break;
            case 8:
                iconId = R.drawable.img_ranking_medal_2;
                break;
            case 9:
                iconId = R.drawable.img_ranking_medal_3;
                break;
            case 10:
                iconId = R.drawable.img_medal_1_wonder;
                break;
            case 11:
                iconId = R.drawable.img_ranking_rank_0;
                break;
            case 12:
                iconId = R.drawable.img_ranking_rank_1;
                break;
            case 13:
                iconId = R.drawable.img_ranking_rank_2;
                break;
            case 14:
                iconId = R.drawable.img_ranking_rank_3;
                break;
            case 15:
                iconId = R.drawable.img_ranking_reporter;
                break;
        }
        return iconId;
    }

    /**
     * Chooses an image number N in two families: sideMenu gives img_side_menu_mission_N, otherwise
     * img_missions_N with the same N. groupId 1 or oneTimeMission returns N = 13 before categoryId
     * is read. Otherwise categoryId sets N, and for categories 1, 7, 13 and 14 secondaryCatId
     * refines it. Any combination no branch matches returns 0.
     */
    public static int getSideMenuMissionIcon(int groupId, int categoryId, int secondaryCatId, boolean sideMenu,
                                             boolean oneTimeMission, boolean isHunting) {
        if (groupId == 1 || oneTimeMission) {
            return sideMenu ? R.drawable.img_side_menu_mission_13 : R.drawable.img_missions_13;
        }
        int iconRes = 0;
        switch (categoryId) {
            case 1:
                // Both bounds are exclusive, so only 1001 to 1005 give N = 9; 1000 and 1006 fall
                // through to N = 11, the same N category 10 uses.
                if (secondaryCatId > 1000 && secondaryCatId < 1006) {
                    iconRes = sideMenu ? R.drawable.img_side_menu_mission_9 : R.drawable.img_missions_9;
                } else {
                    iconRes = sideMenu ? R.drawable.img_side_menu_mission_11 : R.drawable.img_missions_11;
                }
                break;
            case 3:
            case 4:
            case 12:
                iconRes = sideMenu ? R.drawable.img_side_menu_mission_14 : R.drawable.img_missions_14;
                break;
            case 10:
                iconRes = sideMenu ? R.drawable.img_side_menu_mission_11 : R.drawable.img_missions_11;
                break;
            case 2:
            case 6:
            case 8:
                iconRes = sideMenu ? R.drawable.img_side_menu_mission_10 : R.drawable.img_missions_10;
                break;
            case 5:
                iconRes = sideMenu ? R.drawable.img_side_menu_mission_12 : R.drawable.img_missions_12;
                break;
            case 7:
                // Each branch nests two ternaries: sideMenu chooses the family and isHunting
                // chooses the N. Example: secondaryCatId 2 with sideMenu true and isHunting true
                // gives img_side_menu_mission_6; with isHunting false it gives
                // img_side_menu_mission_3.
                if (secondaryCatId == 0) {
                    iconRes = sideMenu ? isHunting ? R.drawable.img_side_menu_mission_4 : R.drawable.img_side_menu_mission_1 :
                            isHunting ? R.drawable.img_missions_4 : R.drawable.img_missions_1;
                } else if (secondaryCatId == 1) {
                    iconRes = sideMenu ? isHunting ? R.drawable.img_side_menu_mission_5 : R.drawable.img_side_menu_mission_2 :
                            isHunting ? R.drawable.img_missions_5 : R.drawable.img_missions_2;
                } else if (secondaryCatId == 2) {
                    iconRes = sideMenu ? isHunting ? R.drawable.img_side_menu_mission_6 : R.drawable.img_side_menu_mission_3 :
                            isHunting ? R.drawable.img_missions_6 : R.drawable.img_missions_3;
                } else if (secondaryCatId == 3) {
                    // Secondary 3 without hunting uses N = 2, the same as secondary 1 without
                    // hunting; only the hunting image differs.
                    iconRes = sideMenu ? isHunting ? R.drawable.img_side_menu_mission_8 : R.drawable.img_side_menu_mission_2 :
                            isHunting ? R.drawable.img_missions_8 : R.drawable.img_missions_2;
                } else if (secondaryCatId == 4) {
                    // Secondary 4 ignores isHunting. Secondary values of 5 and above, or
                    // negatives, match no branch and leave 0.
                    iconRes = sideMenu ? R.drawable.img_side_menu_mission_9 : R.drawable.img_missions_9;
                }
                break;
            case 13:
            case 14:
                // isHunting is not read for categories 13 and 14. Secondary 0 or values above 4
                // leave 0, and 2 and 4 share N = 10.
                if (secondaryCatId == 1) {
                    iconRes = sideMenu ? R.drawable.img_side_menu_mission_5 : R.drawable.img_missions_5;
                } else if (secondaryCatId == 2 || secondaryCatId == 4) {
                    iconRes = sideMenu ? R.drawable.img_side_menu_mission_10 : R.drawable.img_missions_10;
                } else if (secondaryCatId == 3) {
                    iconRes = sideMenu ? R.drawable.img_side_menu_mission_4 : R.drawable.img_missions_4;
                }
                break;
        }
        return iconRes;
    }

    /**
     * Takes the same rarity codes as getRarityCloseIcon and returns the open images. Code 23 uses
     * img_barbarian_chest_open instead of an open_ name, and code 0 has no case here, so it
     * returns -1.
     */
    public static int getRarityOpenIcon(int rewardRarity) {
        switch (rewardRarity) {
            case 1:
                return R.drawable.open_common;
            case 3:
                return R.drawable.open_uncommon;
            case 2:
                return R.drawable.open_rare;
            case 4:
                return R.drawable.open_epic;
            case 5:
                return R.drawable.open_legendary;
            case 23:
                return R.drawable.img_barbarian_chest_open;
            case 20:
                return R.drawable.open_halloween;
            case 21: // Winter gift
                return R.drawable.open_winter;
            default:
                return -1;
        }
    }

    /**
     * Java takes the default label only when no case matches, so its place in the middle of the
     * switch does not matter. Unlike getTopbarPictogram this never returns -1: type 5 and any
     * unlisted value, such as 0 or 99, get the military-post pictogram, while 10 joins 21 and 8
     * joins 22.
     */
    public static int getPictogramForType(int type) {
        switch (type) {
            case 1:
            case 2:
                return R.drawable.img_pictogram_topbar_province;
            case 3:
                return R.drawable.img_pictogram_topbar_colony;
            case 4:
                return R.drawable.img_pictogram_topbar_trade_post;
            case 6:
                return R.drawable.img_pictogram_topbar_vassal;
            default:
                return R.drawable.img_pictogram_topbar_military_post;
            case 10:
            case 21:
                return R.drawable.img_pictogram_topbar_rally_point;
            case 8:
            case 22:
                return R.drawable.img_pictogram_topbar_castle;
        }
    }

    /**
     * States 1 to 8 map to their numbered image and state 9 reuses state_6; anything else returns
     * 0.
     */
    public static int getPlayerStateIcon(int state) {
        switch (state) {
            case 1:
                return R.drawable.img_player_state_1;
            case 2:
                return R.drawable.img_player_state_2;
            case 3:
                return R.drawable.img_player_state_3;
            case 4:
                return R.drawable.img_player_state_4;
            case 5:
                return R.drawable.img_player_state_5;
            case 6:
                return R.drawable.img_player_state_6;
            case 7:
                return R.drawable.img_player_state_7;
            case 8:
                return R.drawable.img_player_state_8;
            case 9:
                return R.drawable.img_player_state_6;
            default:
                return 0;
        }
    }

    /**
     * Returns -1 when isYourProvince is true, isCap is false or hasArrows is false; only when
     * isCap and hasArrows are true and isYourProvince is false do the flags below count.
     */
    public static int getFlagArrowOrClockIcon(boolean isCap, boolean isYourProvince,
                                              boolean hasArrows, boolean isAttack, boolean isPillage, boolean red) {
        int imageRes = -1;
        if (isYourProvince || !isCap || !hasArrows) {
            return imageRes;
        }

        // isAttack is checked before isPillage, so when both are true the arrow image wins, and
        // when neither is true -1 is returned. red chooses between the two colour versions of
        // whichever image is picked.
        if (isAttack) {
            imageRes = red ? R.drawable.img_yellow_flag_arrow : R.drawable.img_red_flag_arrow;
        } else if (isPillage) {
            imageRes = red ? R.drawable.img_yellow_flag_clock : R.drawable.img_red_flag_clock;
        }

        return imageRes;
    }

    /**
     * Uses its own int codes and not the RewardType ordinals, and code 5 gives a population flag
     * that the enum mapping does not have. Codes outside 1 to 5 return 0.
     */
    public static int getResourceFlagIcon(int type) {
        switch (type) {
            case 2:
                return R.drawable.resource_flag_wood;
            case 1:
                return R.drawable.resource_flag_gold;
            case 3:
                return R.drawable.resource_flag_iron;
            case 4:
                return R.drawable.resource_flag_stone;
            case 5:
                return R.drawable.resource_flag_population;
            default:
                return 0;
        }
    }

    /**
     * Starts at blue, so permission 1, 0 and values above 4 all show the blue banner; only 2, 3
     * and 4 switch to green, yellow and red.
     */
    public static int getBannerIcon(int alliancePermissions) {
        int imageRes = R.drawable.banner_blue;
        switch (alliancePermissions) {
            case 2:
                imageRes = R.drawable.banner_green;
                break;
            case 3:
                imageRes = R.drawable.banner_yellow;
                break;
            case 4:
                imageRes = R.drawable.banner_red;
                break;
        }
        return imageRes;
    }

    /**
     * Each id from 1000 to 1053 maps to the drawable with the same number in its name, e.g. 1027
     * gives img_special_resource_1027. Ids outside that range, 1054 included, keep -1. No lookup
     * by name is done, so a new id needs both a drawable and a case here.
     */
    public static int getSpecialResourceIcon(int id) {
        int iconId = -1;
        switch (id) {
            case 1000:
                iconId = R.drawable.img_special_resource_1000;
                break;
            case 1001:
                iconId = R.drawable.img_special_resource_1001;
                break;
            case 1002:
                iconId = R.drawable.img_special_resource_1002;
                break;
            case 1003:
                iconId = R.drawable.img_special_resource_1003;
                break;
            case 1004:
                iconId = R.drawable.img_special_resource_1004;
                break;
            case 1005:
                iconId = R.drawable.img_special_resource_1005;
                break;
            case 1006:
                iconId = R.drawable.img_special_resource_1006;
                break;
            case 1007:
                iconId = R.drawable.img_special_resource_1007;
                break;
            case 1008:
                iconId = R.drawable.img_special_resource_1008;
                break;
            case 1009:
                iconId = R.drawable.img_special_resource_1009;
                break;
            case 1010:
                iconId = R.drawable.img_special_resource_1010;
                break;
            case 1011:
                iconId = R.drawable.img_special_resource_1011;
                break;
            case 1012:
                iconId = R.drawable.img_special_resource_1012;
                break;
            case 1013:
                iconId = R.drawable.img_special_resource_1013;
                break;
            case 1014:
                iconId = R.drawable.img_special_resource_1014;
                break;
            case 1015:
                iconId = R.drawable.img_special_resource_1015;
                break;
            case 1016:
                iconId = R.drawable.img_special_resource_1016;
                break;
            case 1017:
                iconId = R.drawable.img_special_resource_1017;
                break;
            case 1018:
                iconId = R.drawable.img_special_resource_1018;
                break;
            case 1019:
                iconId = R.drawable.img_special_resource_1019;
                break;
            case 1020:
                iconId = R.drawable.img_special_resource_1020;
                break;
            case 1021:
                iconId = R.drawable.img_special_resource_1021;
                break;
            case 1022:
                iconId = R.drawable.img_special_resource_1022;
                break;
            case 1023:
                iconId = R.drawable.img_special_resource_1023;
                break;
            case 1024:
                iconId = R.drawable.img_special_resource_1024;
                break;
            case 1025:
                iconId = R.drawable.img_special_resource_1025;
                break;
            case 1026:
                iconId = R.drawable.img_special_resource_1026;
                break;
            case 1027:
                iconId = R.drawable.img_special_resource_1027;
                break;
            case 1028:
                iconId = R.drawable.img_special_resource_1028;
                break;
            case 1029:
                iconId = R.drawable.img_special_resource_1029;
                break;
            case 1030:
                iconId = R.drawable.img_special_resource_1030;
                break;
            case 1031:
                iconId = R.drawable.img_special_resource_1031;
                break;
            case 1032:
                iconId = R.drawable.img_special_resource_1032;
                break;
            case 1033:
                iconId = R.drawable.img_special_resource_1033;
                break;
            case 1034:
                iconId = R.drawable.img_special_resource_1034;
                break;
            case 1035:
                iconId = R.drawable.img_special_resource_1035;
                break;
            case 1036:
                iconId = R.drawable.img_special_resource_1036;
                break;
            case 1037:
                iconId = R.drawable.img_special_resource_1037;
                break;
            case 1038:
                iconId = R.drawable.img_special_resource_1038;
                break;
            case 1039:
                iconId = R.drawable.img_special_resource_1039;
                break;
            case 1040:
                iconId = R.drawable.img_special_resource_1040;
                break;
            case 1041:
                iconId = R.drawable.img_special_resource_1041;
                break;
            case 1042:
                iconId = R.drawable.img_special_resource_1042;
                break;
            case 1043:
                iconId = R.drawable.img_special_resource_1043;
                break;
            case 1044:
                iconId = R.drawable.img_special_resource_1044;
                break;
            case 1045:
                iconId = R.drawable.img_special_resource_1045;
                break;
            case 1046:
                iconId = R.drawable.img_special_resource_1046;
                break;
            case 1047:
                iconId = R.drawable.img_special_resource_1047;
                break;
            case 1048:
                iconId = R.drawable.img_special_resource_1048;
                break;
            case 1049:
                iconId = R.drawable.img_special_resource_1049;
                break;
            case 1050:
                iconId = R.drawable.img_special_resource_1050;
                break;
            case 1051:
                iconId = R.drawable.img_special_resource_1051;
                break;
            case 1052:
                iconId = R.drawable.img_special_resource_1052;
                break;
            case 1053:
                iconId = R.drawable.img_special_resource_1053;
                break;

        }
        return iconId;
    }
}
