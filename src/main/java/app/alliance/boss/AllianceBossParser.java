/*
 * Builds an AllianceBossEntity from the alliance boss response. createEntity first reads the
 * top-level scalars, then turns each of four optional sub-objects (attackBossInfo, donateTabInfo,
 * attacksTabInfo, rewardsTabInfo) into its tab object only when its key is present, otherwise
 * leaving that tab null. List sections go to the item parsers in this package, each constructed
 * with this instance so they share its lookup helpers, and both reward lists go through the static
 * createRewardItem.
 */
package app.alliance.boss;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AllianceBossEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AttackBossTabInfo;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AttackItem;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AttacksTabInfo;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.DonateTabInfo;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.DonationItem;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.RewardsTabInfo;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.Rules;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

import app.json.BaseResponseParser;

public final class AllianceBossParser extends BaseResponseParser {

    /**
     * Shared by PossibleRewardsParser and CompletionRewardsParser because both reward lists have
     * the same shape; quantity is kept as a string rather than a number, and a missing quantity or
     * image becomes null.
     */
    public static final WorldBossEntity.Item createRewardItem(AllianceBossParser parser, JsonObject object) {
        WorldBossEntity.Item item = new WorldBossEntity.Item();
        JsonPrimitive quantity = parser.getPrimitive(object, "quantity");
        item.setQuantity(quantity != null ? quantity.getAsString() : null);
        JsonPrimitive image = parser.getPrimitive(object, "image");
        item.setImage(image != null ? image.getAsString() : null);
        return item;
    }

    @Override
    public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        // Top-level scalars default when absent: 0 for ints, false for booleans, null for strings,
        // so a response without canSummon reads as not summonable.
        JsonPrimitive primitive = getPrimitive(object, "neededFragments");
        int neededFragments = primitive != null ? primitive.getAsInt() : 0;
        primitive = getPrimitive(object, "availableFragments");
        int availableFragments = primitive != null ? primitive.getAsInt() : 0;
        primitive = getPrimitive(object, "rules");
        String rules = primitive != null ? primitive.getAsString() : null;
        primitive = getPrimitive(object, "canSummon");
        boolean canSummon = primitive != null ? primitive.getAsBoolean() : false;
        primitive = getPrimitive(object, "hasRights");
        boolean hasRights = primitive != null ? primitive.getAsBoolean() : false;
        primitive = getPrimitive(object, "activeBossType");
        int activeBossType = primitive != null ? primitive.getAsInt() : 0;
        primitive = getPrimitive(object, "activeBossName");
        String activeBossName = primitive != null ? primitive.getAsString() : null;

        AttackBossTabInfo attackBossTabInfo;
        // The tab is built only when attackBossInfo is present; a missing key gives a null tab
        // rather than one filled with defaults. Gson's getAsJsonObject throws ClassCastException
        // if the key holds anything other than an object.
        if ((object == null || object.has("attackBossInfo") == false ? 0 : 1) != 0) {
            JsonObject attackBossInfo;
            if (object == null) {
                attackBossInfo = null;
            } else {
                attackBossInfo = object.getAsJsonObject("attackBossInfo");
            }
            long points = getLong(attackBossInfo, "points");
            long initialPoints = getLong(attackBossInfo, "initialPoints");
            long timeLeft = getLong(attackBossInfo, "timeLeft");
            JsonObject specificRulesObject;
            if (attackBossInfo == null) {
                specificRulesObject = null;
            } else {
                specificRulesObject = attackBossInfo.getAsJsonObject("specificRules");
            }
            String shortRule = getString(specificRulesObject, "short");
            String longRule = getString(specificRulesObject, "long");
            // These checks throw NullPointerException if either rule text is null, so a
            // specificRules block lacking short or long aborts the whole parse instead of
            // producing a partial Rules.
            Intrinsics.checkNotNullExpressionValue(shortRule, "short");
            Intrinsics.checkNotNullExpressionValue(longRule, "long");
            Rules specificRules = new Rules(shortRule, longRule);
            int targetType = getInt(attackBossInfo, "targetType");
            int userId = getInt(attackBossInfo, "userId");
            String attackNotAllowedMessage = getString(attackBossInfo, "attackNotAllowedMessage");
            // Boxing from primitives means these Integer values are never null; a missing
            // targetType or userId arrives as whatever getInt yields for it, not as null.
            Integer boxedTargetType = targetType;
            Integer boxedUserId = userId;
            attackBossTabInfo = new AttackBossTabInfo(points, initialPoints, timeLeft, specificRules, boxedTargetType, boxedUserId, attackNotAllowedMessage);
        } else {
            attackBossTabInfo = null;
        }

        DonateTabInfo donateTabInfo;
        if ((object == null || object.has("donateTabInfo") == false ? 0 : 1) != 0) {
            JsonObject donateInfo;
            if (object == null) {
                donateInfo = null;
            } else {
                donateInfo = object.getAsJsonObject("donateTabInfo");
            }
            int ownedFragments = getInt(donateInfo, "ownedFragments");
            DonationItem[] donations;
            // donations is checked on its own: without that key the tab still carries
            // ownedFragments but holds a null array, and parseTypedArray is not called.
            if (donateInfo == null || donateInfo.has("donations") == false) {
                donations = null;
            } else {
                donations = parseTypedArray(donateInfo, "donations", new BossDonationItemParser(this));
            }
            donateTabInfo = new DonateTabInfo(ownedFragments, donations);
        } else {
            donateTabInfo = null;
        }

        AttacksTabInfo attacksTabInfo;
        if ((object == null || object.has("attacksTabInfo") == false ? 0 : 1) != 0) {
            // No separate null check is needed because the guard above has already established
            // that object is non-null and has the key.
            AttackItem[] attacks = parseTypedArray(object.getAsJsonObject("attacksTabInfo"), "attacks", new AttackItemParser(this));
            attacksTabInfo = new AttacksTabInfo(attacks);
        } else {
            attacksTabInfo = null;
        }

        RewardsTabInfo rewardsTabInfo;
        if ((object == null || object.has("rewardsTabInfo") == false ? 0 : 1) != 0) {
            JsonObject rewards;
            if (object == null) {
                rewards = null;
            } else {
                rewards = object.getAsJsonObject("rewardsTabInfo");
            }
            // Both reward arrays are read from the same sub-object, and each element becomes a
            // WorldBossEntity.Item through createRewardItem.
            WorldBossEntity.Item[] possibleRewards = parseTypedArray(rewards, "possibleRewards", new PossibleRewardsParser(this));
            WorldBossEntity.Item[] completionRewards = parseTypedArray(rewards, "completionRewards", new CompletionRewardsParser(this));
            rewardsTabInfo = new RewardsTabInfo(possibleRewards, completionRewards);
        } else {
            rewardsTabInfo = null;
        }

        // activeBossType is boxed from an int that defaults to 0, so the entity never receives
        // null for it, even when the key is missing.
        Integer boxedActiveBossType = activeBossType;
        return new AllianceBossEntity(neededFragments, availableFragments, rules, canSummon, hasRights, boxedActiveBossType, activeBossName, attackBossTabInfo, donateTabInfo, attacksTabInfo, rewardsTabInfo);
    }
}
