/*
 * Converts one village-screen JSON object into a VillageEntity by reading each field in a fixed
 * order and falling back to 0, false or null when a value is not supplied. Repeated item lists go
 * to dedicated item parsers, and some nested types are handed to the Gson deserialization context.
 * Each bottom widget panel is built by an anonymous keyed parser: it first maps an entry key to an
 * internal number, then maps that number to a concrete widget, and it raises flags on the panel as
 * it goes. Besides the entity it returns, parsing writes the vassal id set, its change flag and
 * the chat confirmation into static state on PelriRelV6App. The parse order matters in one place:
 * the barbarian chest offer reads the diamond count from the resources parsed earlier in the same
 * call.
 */
package app.parse.village;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import app.json.BaseResponseParser;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.anniversaryReward.AnniversaryRewardEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;
import org.pelrirel.android.v6.mvc.entity.crafting.Totem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.AlliancePremiumRewardsWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.ChristmasGiftWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.CustomOfferWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.CustomSlowPromoWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.DiamondDiscountPromoWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.DrawingDownOfferWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.DynamicPromotionData;
import org.pelrirel.android.v6.mvc.entity.village.widgets.EmailConfirmationWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.ValdaRixWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.HolidayEvent;
import org.pelrirel.android.v6.mvc.entity.village.widgets.NewsWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.NomadsInvasionWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.PercentPriceOffPromoWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.PrivacySettingsWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.ObmeZaWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.PromotionData;
import org.pelrirel.android.v6.mvc.entity.village.widgets.ThreeDaysRewardWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.TournamentWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.TravellingMerchantWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.TutorialFirstOfferWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.WarChildPromoWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.WorldBoss;

/**
 * Turns the village screen response into a VillageEntity. Besides filling the entity, it also
 * writes application-wide state on PelriRelV6App: the vassal id set and the chat
 * confirmation. Parsing a response therefore changes global state as well as returning a value.
 */
public class VillageParser extends BaseResponseParser {

    /**
     * Builds the whole entity from the top-level response object in one pass, top to bottom. Most
     * fields use the same pattern: fetch a primitive, then store its value or a default. Optional
     * sub-objects are allocated only when their JSON object exists, so consumers see null instead
     * of an empty shell. Resources must be parsed before the rewards block, because the bonus
     * barbarian chest copies availableDiamonds from the Resources object built here.
     */
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        VillageEntity villageEntity = new VillageEntity();
        // The unread count is written only when the key exists. Without the key, the entity keeps
        // whatever default VillageEntity gives that field, not an explicit 0.
        if (json.has("unreadMessagesCount")) {
            JsonPrimitive unreadMessagesCount = getPrimitive(json, "unreadMessagesCount");
            villageEntity.setUnreadMessagesCount(unreadMessagesCount != null ? unreadMessagesCount.getAsInt() : 0);
        }

        // From here on, each scalar follows one rule: if getPrimitive yields null, a number
        // becomes 0 and a flag becomes false. For example, a response without "villageType" leads
        // to setVillageType(0), and one without "isLocked" leads to setIsLocked(false).
        JsonPrimitive hasChangeRealm = getPrimitive(json, "hasChangeRealm");
        villageEntity.setHasChangeRealm(hasChangeRealm != null ? hasChangeRealm.getAsBoolean() : false);
        JsonPrimitive villageType = getPrimitive(json, "villageType");
        villageEntity.setVillageType(villageType != null ? villageType.getAsInt() : 0);
        JsonPrimitive cityX = getPrimitive(json, "cityX");
        villageEntity.setCityX(cityX != null ? cityX.getAsInt() : 0);
        JsonPrimitive cityY = getPrimitive(json, "cityY");
        villageEntity.setCityY(cityY != null ? cityY.getAsInt() : 0);
        JsonPrimitive villageId = getPrimitive(json, "villageId");
        villageEntity.setVillageId(villageId != null ? villageId.getAsInt() : 0);
        JsonPrimitive background = getPrimitive(json, "background");
        // Text fields fall back to null, not to an empty string. Code that displays background or
        // name must therefore handle null.
        villageEntity.setBackground(background == null ? null : background.getAsString());
        JsonPrimitive isLocked = getPrimitive(json, "isLocked");
        villageEntity.setIsLocked(isLocked != null ? isLocked.getAsBoolean() : false);
        JsonPrimitive name = getPrimitive(json, "name");
        villageEntity.setName(name == null ? null : name.getAsString());
        JsonPrimitive hasNews = getPrimitive(json, "hasNews");
        villageEntity.setHasNews(hasNews != null ? hasNews.getAsBoolean() : false);
        JsonPrimitive hasPoll = getPrimitive(json, "hasPoll");
        villageEntity.setHasPoll(hasPoll != null ? hasPoll.getAsBoolean() : false);
        JsonPrimitive isPollSmallScreen = getPrimitive(json, "isPollSmallScreen");
        villageEntity.setIsPollSmallScreen(isPollSmallScreen != null ? isPollSmallScreen.getAsBoolean() : false);
        JsonPrimitive hasPollGlow = getPrimitive(json, "hasPollGlow");
        villageEntity.setHasPollGlow(hasPollGlow != null ? hasPollGlow.getAsBoolean() : false);
        JsonPrimitive forcePollsScreenLoad = getPrimitive(json, "forcePollsScreenLoad");
        villageEntity.setForcePollsScreenLoad(forcePollsScreenLoad != null ? forcePollsScreenLoad.getAsBoolean() : false);
        JsonPrimitive hasAlliance = getPrimitive(json, "hasAlliance");
        villageEntity.setHasAlliance(hasAlliance != null ? hasAlliance.getAsBoolean() : false);
        // Each item parser is constructed with this parser instance. The same call shape is reused
        // below for buildings, missions, holdings and downloads.
        villageEntity.setAnimations(parseTypedArray(json, "animations", new AnimationParser(this)));
        JsonObject resourcesObject = getObject(json, "resources");
        // Resources exists only when the response carries a "resources" object. Otherwise null is
        // stored at the setResources call below, and the bonus-chest block later treats a null
        // Resources as zero diamonds.
        VillageEntity.Resources resources = resourcesObject == null ? null : new VillageEntity.Resources();
        if (resourcesObject != null) {
            JsonPrimitive wood = getPrimitive(resourcesObject, "wood");
            // Resource stocks are read as long, while availableDiamonds just below is an int. The
            // Great Temple and rate-app rewards further down use int for the same resource names.
            resources.setWood(wood != null ? wood.getAsLong() : 0L);
            JsonPrimitive woodLimitReached = getPrimitive(resourcesObject, "woodLimitReached");
            resources.setWoodLimitReached(woodLimitReached != null ? woodLimitReached.getAsBoolean() : false);
            JsonPrimitive iron = getPrimitive(resourcesObject, "iron");
            resources.setIron(iron != null ? iron.getAsLong() : 0L);
            JsonPrimitive ironLimitReached = getPrimitive(resourcesObject, "ironLimitReached");
            resources.setIronLimitReached(ironLimitReached != null ? ironLimitReached.getAsBoolean() : false);
            JsonPrimitive stone = getPrimitive(resourcesObject, "stone");
            resources.setStone(stone != null ? stone.getAsLong() : 0L);
            JsonPrimitive stoneLimitReached = getPrimitive(resourcesObject, "stoneLimitReached");
            resources.setStoneLimitReached(stoneLimitReached != null ? stoneLimitReached.getAsBoolean() : false);
            JsonPrimitive gold = getPrimitive(resourcesObject, "gold");
            resources.setGold(gold != null ? gold.getAsLong() : 0L);
            JsonPrimitive goldLimitReached = getPrimitive(resourcesObject, "goldLimitReached");
            resources.setGoldLimitReached(goldLimitReached != null ? goldLimitReached.getAsBoolean() : false);
            JsonPrimitive availableDiamondsPrimitive = getPrimitive(resourcesObject, "availableDiamonds");
            resources.setAvailableDiamonds(availableDiamondsPrimitive != null ? availableDiamondsPrimitive.getAsInt() : 0);
            // A presence flag is kept next to the value, so consumers can tell an absent
            // population from a real 0. If the key is present but no primitive comes back,
            // population becomes 0 and hasPopulation is still true.
            if (resourcesObject.has("population")) {
                JsonPrimitive population = getPrimitive(resourcesObject, "population");
                resources.setPopulation(population != null ? population.getAsInt() : 0);
                resources.setHasPopulation(true);
            } else {
                resources.setHasPopulation(false);
            }

            // The limit and early-warning flags are read whether or not "population" was present,
            // so they can be true even when hasPopulation is false.
            JsonPrimitive isPopulationLimitReached = getPrimitive(resourcesObject, "isPopulationLimitReached");
            resources.setIsPopulationLimitReached(isPopulationLimitReached != null ? isPopulationLimitReached.getAsBoolean() : false);
            JsonPrimitive maxPopulationEarlyWarning = getPrimitive(resourcesObject, "maxPopulationEarlyWarning");
            resources.setMaxPopulationEarlyWarning(maxPopulationEarlyWarning != null ? maxPopulationEarlyWarning.getAsBoolean() : false);
            // Happiness follows the same presence-flag rule as population, but its value is kept
            // as a string. A present key with no primitive stores null text and sets hasHappiness
            // to true.
            if (resourcesObject.has("happiness")) {
                JsonPrimitive happiness = getPrimitive(resourcesObject, "happiness");
                resources.setHappiness(happiness == null ? null : happiness.getAsString());
                resources.setHasHappiness(true);
            } else {
                resources.setHasHappiness(false);
            }

            // Level and trend are separate int fields. They are read regardless of whether the
            // "happiness" text exists, and each defaults to 0 on its own.
            JsonPrimitive happinessLevel = getPrimitive(resourcesObject, "happinessLevel");
            resources.setHappinessLevel(happinessLevel != null ? happinessLevel.getAsInt() : 0);
            JsonPrimitive happinessTrend = getPrimitive(resourcesObject, "happinessTrend");
            resources.setHappinessTrend(happinessTrend != null ? happinessTrend.getAsInt() : 0);
        }
        villageEntity.setResources(resources);
        villageEntity.setBuildings(parseTypedArray(json, "buildings", new BuildingsItemParser(this)));
        JsonObject tabBarObject = getObject(json, "tabBar");
        // The tab bar holds only badge counters. Each counter that is absent becomes 0, so a
        // present but empty "tabBar" object yields a TabBar with all counts at zero.
        VillageEntity.TabBar tabBar = tabBarObject == null ? null : new VillageEntity.TabBar();
        if (tabBarObject != null) {
            JsonPrimitive questCount = getPrimitive(tabBarObject, "questCount");
            tabBar.setQuestCount(questCount != null ? questCount.getAsInt() : 0);
            JsonPrimitive messageCount = getPrimitive(tabBarObject, "messageCount");
            tabBar.setMessageCount(messageCount != null ? messageCount.getAsInt() : 0);
            JsonPrimitive sessionLogsCount = getPrimitive(tabBarObject, "sessionLogsCount");
            tabBar.setSessionLogsCount(sessionLogsCount != null ? sessionLogsCount.getAsInt() : 0);
            JsonPrimitive babysitterVisitCount = getPrimitive(tabBarObject, "babysitterVisitCount");
            tabBar.setBabysitterVisitCount(babysitterVisitCount != null ? babysitterVisitCount.getAsInt() : 0);
            JsonPrimitive chestCount = getPrimitive(tabBarObject, "chestCount");
            tabBar.setChestCount(chestCount != null ? chestCount.getAsInt() : 0);
        }
        villageEntity.setTabBar(tabBar);
        JsonObject missionsObject = getObject(json, "missions");
        // Missions is built only from a "missions" object. Inside it, the "timers" sub-object is
        // optional; when it is missing, the three timer setters are never called and those fields
        // keep their Missions defaults.
        VillageEntity.Missions missions = missionsObject == null ? null : new VillageEntity.Missions();
        if (missionsObject != null) {
            JsonObject timers = getObject(missionsObject, "timers");
            if (timers != null) {
                // The timer keys map to differently named setters: ownIncoming fills the
                // incoming-attacks timer, alliance fills the alliance timer and ownOutgoing fills
                // the personal timer. All three are read as long.
                JsonPrimitive ownIncoming = getPrimitive(timers, "ownIncoming");
                missions.setIncomingAttacksTimer(ownIncoming != null ? ownIncoming.getAsLong() : 0L);
                JsonPrimitive alliancePrimitive = getPrimitive(timers, "alliance");
                missions.setAllianceAttacksTimer(alliancePrimitive != null ? alliancePrimitive.getAsLong() : 0L);
                JsonPrimitive ownOutgoing = getPrimitive(timers, "ownOutgoing");
                missions.setPersonalAttacksTimer(ownOutgoing != null ? ownOutgoing.getAsLong() : 0L);
            }
            // The attack counters are read from the missions object itself, not from "timers". The
            // key strings must match the response exactly as written.
            JsonPrimitive incommingAttacks = getPrimitive(missionsObject, "incommingAttacks");
            missions.setIncommingAttacks(incommingAttacks != null ? incommingAttacks.getAsInt() : 0);
            JsonPrimitive incommingAllianceAttacks = getPrimitive(missionsObject, "incommingAllianceAttacks");
            missions.setIncommingAllianceAttacks(incommingAllianceAttacks != null ? incommingAllianceAttacks.getAsInt() : 0);
            // Here "alliance" is looked up on missionsObject and parsed as an item list. This is a
            // different value from the "alliance" timer read from the nested "timers" object
            // above.
            missions.setPersonal(parseTypedArray(missionsObject, "personal", new PersonalMissionParser(this)));
            missions.setAlliance(parseTypedArray(missionsObject, "alliance", new AllianceMissionParser(this)));
        }
        villageEntity.setMissions(missions);
        JsonObject holdingsObject = getObject(json, "holdings");
        // The holdings tree has two optional branches, personal and alliance. Each branch is null
        // when its object is absent, and each is assigned to Holdings whether or not it was built.
        VillageEntity.Holdings holdings = holdingsObject == null ? null : new VillageEntity.Holdings();
        if (holdingsObject != null) {
            JsonObject personalObject = getObject(holdingsObject, "personal");
            VillageEntity.Holdings.Personal personal = personalObject == null ? null : new VillageEntity.Holdings.Personal();
            if (personalObject != null) {
                personal.setProvinces(parseTypedArray(personalObject, "provinces", new ProvinceParser(this)));
                personal.setColonies(parseTypedArray(personalObject, "colonies", new ColonyParser(this)));
                // The vassal array is kept in a local so it can both be stored on the entity and
                // feed the application-wide id set below.
                VillageEntity.Holdings.Personal.VassalsItem[] parseTypedArray = parseTypedArray(personalObject, "vassals", new VassalParser(this));
                personal.setVassals(parseTypedArray);

                // Keep the application-wide set of vassal ids in sync with the latest response
                if (parseTypedArray != null) {
                    // A missing set is replaced by a new LinkedHashSet stored back into the static
                    // field. An existing set is cleared in place, so any code that holds the same
                    // set instance sees the new ids. Insertion order follows the vassal array, and
                    // repeated ids collapse: ids 5, 9, 5 leave the set as {5, 9}.
                    Set<Integer> set = PelriRelV6App.selectedIdSet;
                    if (set == null) {
                        PelriRelV6App.selectedIdSet = new LinkedHashSet<>();
                    } else {
                        set.clear();
                    }

                    for (VillageEntity.Holdings.Personal.VassalsItem vassalsItem : parseTypedArray) {
                        PelriRelV6App.selectedIdSet.add(vassalsItem.getId());
                    }

                    // The change flag is raised after the set has been refilled, and it is raised
                    // even for an empty vassal array, which empties the set. When parseTypedArray
                    // returns null, neither the set nor the flag is touched, so the previous ids
                    // stay.
                    PelriRelV6App.selectedIdsChanged = true;
                }

                // Trade and military posts are parsed after the vassal bookkeeping. This order has
                // no effect on the global set, which depends only on the vassals.
                personal.setTradePosts(parseTypedArray(personalObject, "tradePosts", new TradePostParser(this)));
                personal.setMilitaryPosts(parseTypedArray(personalObject, "militaryPosts", new MilitaryPostParser(this)));
            }
            holdings.setPersonal(personal);
            JsonObject allianceObject = getObject(holdingsObject, "alliance");
            // The alliance holdings branch carries castles and rally points. Like the personal
            // branch, it is null when its object is missing.
            VillageEntity.Holdings.Alliance alliance = allianceObject == null ? null : new VillageEntity.Holdings.Alliance();
            if (allianceObject != null) {
                alliance.setCastles(parseTypedArray(allianceObject, "castles", new CastleParser(this)));
                alliance.setRallyPoints(parseTypedArray(allianceObject, "rallyPoints", new RallyPointParser(this)));
            }
            holdings.setAlliance(alliance);
            // This flag sits directly on the holdings object rather than in the alliance branch,
            // so it is read even when "alliance" is absent.
            JsonPrimitive hasHiddenAllianceHoldings = getPrimitive(holdingsObject, "hasHiddenAllianceHoldings");
            holdings.setHasHiddenAllianceHoldings(hasHiddenAllianceHoldings != null ? hasHiddenAllianceHoldings.getAsBoolean() : false);
        }
        villageEntity.setHoldings(holdings);
        JsonObject greatTempleInfoObject = getObject(json, "greatTempleInfo");
        // Great Temple costs are read as int, unlike the long resource stocks above. Title and
        // description default to null.
        VillageEntity.GreatTempleInfo greatTempleInfo = greatTempleInfoObject == null ? null : new VillageEntity.GreatTempleInfo();
        if (greatTempleInfoObject != null) {
            JsonPrimitive titlePrimitive = getPrimitive(greatTempleInfoObject, "title");
            greatTempleInfo.setTitle(titlePrimitive == null ? null : titlePrimitive.getAsString());
            JsonPrimitive description = getPrimitive(greatTempleInfoObject, "description");
            greatTempleInfo.setDescription(description == null ? null : description.getAsString());
            JsonPrimitive wood = getPrimitive(greatTempleInfoObject, "wood");
            greatTempleInfo.setWood(wood != null ? wood.getAsInt() : 0);
            JsonPrimitive iron = getPrimitive(greatTempleInfoObject, "iron");
            greatTempleInfo.setIron(iron != null ? iron.getAsInt() : 0);
            JsonPrimitive stone = getPrimitive(greatTempleInfoObject, "stone");
            greatTempleInfo.setStone(stone != null ? stone.getAsInt() : 0);
            JsonPrimitive gold = getPrimitive(greatTempleInfoObject, "gold");
            greatTempleInfo.setGold(gold != null ? gold.getAsInt() : 0);
            JsonPrimitive hasRights = getPrimitive(greatTempleInfoObject, "hasRights");
            greatTempleInfo.setHasRights(hasRights != null ? hasRights.getAsBoolean() : false);
        }
        villageEntity.setGreatTempleInfo(greatTempleInfo);
        // The returning-emperor and new-realm promotion fields come as flag and message pairs.
        // Each half defaults on its own, so a message can be present while its flag is false.
        JsonPrimitive hasReturningEmperor = getPrimitive(json, "hasReturningEmperor");
        villageEntity.setHasReturningEmperor(hasReturningEmperor != null ? hasReturningEmperor.getAsBoolean() : false);
        JsonPrimitive welcomeBackMessage = getPrimitive(json, "welcomeBackMessage");
        villageEntity.setWelcomeBackMessage(welcomeBackMessage == null ? null : welcomeBackMessage.getAsString());
        JsonPrimitive hasNewRealmForPromotion = getPrimitive(json, "hasNewRealmForPromotion");
        villageEntity.setHasNewRealmForPromotion(hasNewRealmForPromotion != null ? hasNewRealmForPromotion.getAsBoolean() : false);
        JsonPrimitive newRealmPromotionMessage = getPrimitive(json, "newRealmPromotionMessage");
        villageEntity.setNewRealmPromotionMessage(newRealmPromotionMessage == null ? null : newRealmPromotionMessage.getAsString());
        // The vacation end date is stored as the raw string from the response and is not converted
        // into a date object here.
        JsonPrimitive isInVacationMode = getPrimitive(json, "isInVacationMode");
        villageEntity.setIsInVacationMode(isInVacationMode != null ? isInVacationMode.getAsBoolean() : false);
        JsonPrimitive vacationModeEndDate = getPrimitive(json, "vacationModeEndDate");
        villageEntity.setVacationModeEndDate(vacationModeEndDate == null ? null : vacationModeEndDate.getAsString());
        JsonPrimitive canStopVacationMode = getPrimitive(json, "canStopVacationMode");
        villageEntity.setCanStopVacationMode(canStopVacationMode != null ? canStopVacationMode.getAsBoolean() : false);
        // newRealmId defaults to 0 when absent, the same default used for a numeric id of zero.
        JsonPrimitive newRealmId = getPrimitive(json, "newRealmId");
        villageEntity.setNewRealmId(newRealmId != null ? newRealmId.getAsInt() : 0);
        JsonPrimitive hasTimelineNotification = getPrimitive(json, "hasTimelineNotification");
        villageEntity.setHasTimelineNotification(hasTimelineNotification != null ? hasTimelineNotification.getAsBoolean() : false);
        JsonObject timelineNotificationDataObject = getObject(json, "timelineNotificationData");
        // Timeline notification data is built only from its own object. The
        // hasTimelineNotification flag read just above is independent of it, so either one can be
        // set without the other.
        VillageEntity.TimelineNotificationData timelineNotificationData = timelineNotificationDataObject == null ? null : new VillageEntity.TimelineNotificationData();
        if (timelineNotificationDataObject != null) {
            JsonPrimitive typePrimitive = getPrimitive(timelineNotificationDataObject, "type");
            timelineNotificationData.setType(typePrimitive != null ? typePrimitive.getAsInt() : 0);
            JsonPrimitive titlePrimitive = getPrimitive(timelineNotificationDataObject, "title");
            timelineNotificationData.setTitle(titlePrimitive == null ? null : titlePrimitive.getAsString());
            JsonPrimitive description = getPrimitive(timelineNotificationDataObject, "description");
            timelineNotificationData.setDescription(description == null ? null : description.getAsString());
        }
        villageEntity.setTimelineNotificationData(timelineNotificationData);
        JsonPrimitive hasSecondPurchaseBonus = getPrimitive(json, "hasSecondPurchaseBonus");
        villageEntity.setHasSecondPurchaseBonus(hasSecondPurchaseBonus != null ? hasSecondPurchaseBonus.getAsBoolean() : false);
        // "success" is read from the same top-level object as the village fields, because this
        // parser receives the whole response object.
        JsonPrimitive success = getPrimitive(json, "success");
        villageEntity.setSuccess(success != null ? success.getAsBoolean() : false);
        JsonPrimitive totalSize = getPrimitive(json, "totalSize");
        // totalSize is read as a long, so values beyond the int range are kept intact.
        villageEntity.setTotalSize(totalSize != null ? totalSize.getAsLong() : 0L);
        JsonPrimitive showActivityLog = getPrimitive(json, "showActivityLog");
        villageEntity.setShowActivityLog(showActivityLog != null ? showActivityLog.getAsBoolean() : false);
        // Downloads follow the same item-parser pattern as animations and buildings.
        villageEntity.setDownloads(parseTypedArray(json, "downloads", new DownloadItemParser(this)));
        // Both the user id and the player id default to 0 when absent.
        JsonPrimitive userId = getPrimitive(json, "userId");
        villageEntity.setUserId(userId != null ? userId.getAsInt() : 0);
        JsonPrimitive playerId = getPrimitive(json, "playerId");
        villageEntity.setPlayerId(playerId != null ? playerId.getAsInt() : 0);
        JsonPrimitive hasAnyBarrackBuilt = getPrimitive(json, "hasAnyBarrackBuilt");
        villageEntity.setHasAnyBarrackBuilt(hasAnyBarrackBuilt != null ? hasAnyBarrackBuilt.getAsBoolean() : false);
        // The guest registration message defaults to null when the response does not carry it.
        JsonPrimitive guestRegisterMessage = getPrimitive(json, "guestRegisterMessage");
        villageEntity.setGuestRegisterMessage(guestRegisterMessage == null ? null : guestRegisterMessage.getAsString());
        // Registration is not parsed by hand here. The raw element goes to the Gson context, so
        // its shape is governed by however Gson is configured for VillageEntity.Registration.
        villageEntity.setRegistration((VillageEntity.Registration) context.deserialize(json.get("registration"), VillageEntity.Registration.class));

        // This block and several below use Gson's JsonObject.getAsJsonObject directly. It returns
        // null for a missing key and throws ClassCastException when the value is present but is
        // not an object.
        JsonObject signWithPartnerDataObject = json.getAsJsonObject("signWithPartnerData");
        VillageEntity.SignWithPartnerData signWithPartnerData = signWithPartnerDataObject == null ? null : new VillageEntity.SignWithPartnerData();
        if (signWithPartnerDataObject != null) {
            JsonPrimitive isAvailable = getPrimitive(signWithPartnerDataObject, "isAvailable");
            signWithPartnerData.setIsAvailable(isAvailable != null ? isAvailable.getAsBoolean() : false);
            JsonPrimitive signWithPartner = getPrimitive(signWithPartnerDataObject, "signWithPartner");
            signWithPartnerData.setSignWithPartner(signWithPartner == null ? null : signWithPartner.getAsString());
            // Popup configs hold two optional dialogs, changeUsername and a connect dialog. Each
            // one is null when its object is missing.
            JsonObject popupsConfigsObject = signWithPartnerDataObject.getAsJsonObject("popupsConfigs");
            VillageEntity.PopupsConfigs popupsConfigs = popupsConfigsObject == null ? null : new VillageEntity.PopupsConfigs();
            if (popupsConfigsObject != null) {
                JsonObject changeUsernameObject = popupsConfigsObject.getAsJsonObject("changeUsername");
                VillageEntity.ChangeUsername changeUsername = changeUsernameObject == null ? null : new VillageEntity.ChangeUsername();
                if (changeUsernameObject != null) {
                    // The required-field list is taken with getAsJsonArray and handed to
                    // parseArray with a RawValueParser, so each entry is kept as the parser
                    // returns it rather than converted to a specific type.
                    JsonArray requiredFields = changeUsernameObject.getAsJsonArray("requiredFields");
                    RawValueParser rawValueParser = new RawValueParser(this);
                    changeUsername.setRequiredFields(parseArray(requiredFields, rawValueParser));
                    JsonObject prefilledFieldsObject = changeUsernameObject.getAsJsonObject("prefilledFields");
                    // Prefilled fields currently carry only a username. The object stays null when
                    // "prefilledFields" is missing.
                    VillageEntity.PrefilledFields prefilledFields = prefilledFieldsObject == null ? null : new VillageEntity.PrefilledFields();
                    if (prefilledFieldsObject != null) {
                        JsonPrimitive username = getPrimitive(prefilledFieldsObject, "username");
                        prefilledFields.setUsername(username == null ? null : username.getAsString());
                    }
                    changeUsername.setPrefilledFields(prefilledFields);
                    // canBeClosed and hasFields appear in both popup configs, and each config
                    // reads them only from its own object.
                    JsonPrimitive canBeClosed = getPrimitive(changeUsernameObject, "canBeClosed");
                    changeUsername.setCanBeClosed(canBeClosed != null ? canBeClosed.getAsBoolean() : false);
                    JsonPrimitive hasFields = getPrimitive(changeUsernameObject, "hasFields");
                    changeUsername.setHasFields(hasFields != null ? hasFields.getAsBoolean() : false);
                }
                popupsConfigs.setChangeUsername(changeUsername);
                // The second popup config has just the two flags and no field lists.
                JsonObject viberConnectObject = popupsConfigsObject.getAsJsonObject("viberConnect");
                VillageEntity.ViberConnect viberConnect = viberConnectObject == null ? null : new VillageEntity.ViberConnect();
                if (viberConnectObject != null) {
                    JsonPrimitive canBeClosed = getPrimitive(viberConnectObject, "canBeClosed");
                    viberConnect.setCanBeClosed(canBeClosed != null ? canBeClosed.getAsBoolean() : false);
                    JsonPrimitive hasFields = getPrimitive(viberConnectObject, "hasFields");
                    viberConnect.setHasFields(hasFields != null ? hasFields.getAsBoolean() : false);
                }
                popupsConfigs.setViberConnect(viberConnect);
            }
            signWithPartnerData.setPopupsConfigs(popupsConfigs);
            JsonObject widgetsConfigsObject = signWithPartnerDataObject.getAsJsonObject("widgetsConfigs");
            // Widget configs hold only the invite entry, which carries an active flag and an int
            // version that defaults to 0.
            VillageEntity.WidgetsConfigs widgetsConfigs = widgetsConfigsObject == null ? null : new VillageEntity.WidgetsConfigs();
            if (widgetsConfigsObject != null) {
                JsonObject inviteObject = widgetsConfigsObject.getAsJsonObject("invite");
                VillageEntity.Invite invite = inviteObject == null ? null : new VillageEntity.Invite();
                if (inviteObject != null) {
                    JsonPrimitive isActive = getPrimitive(inviteObject, "isActive");
                    invite.setIsActive(isActive != null ? isActive.getAsBoolean() : false);
                    JsonPrimitive versionPrimitive = getPrimitive(inviteObject, "version");
                    invite.setVersion(versionPrimitive != null ? versionPrimitive.getAsInt() : 0);
                }
                widgetsConfigs.setInvite(invite);
            }
            signWithPartnerData.setWidgetsConfigs(widgetsConfigs);
        }
        villageEntity.setSignWithPartnerData(signWithPartnerData);
        // The update message and the nomad threat level are both kept as strings and default to
        // null.
        JsonPrimitive updateAppMessage = getPrimitive(json, "updateAppMessage");
        villageEntity.setUpdateAppMessage(updateAppMessage == null ? null : updateAppMessage.getAsString());
        JsonPrimitive nomadThreatLevel = getPrimitive(json, "nomadThreatLevel");
        villageEntity.setNomadThreatLevel(nomadThreatLevel == null ? null : nomadThreatLevel.getAsString());
        JsonObject rateAppReward = getObject(json, "rateAppReward");
        // The rate-app reward uses the shared SimpleResourcesEntity with int amounts. It is null
        // when "rateAppReward" is absent.
        SimpleResourcesEntity simpleResourcesEntity = rateAppReward == null ? null : new SimpleResourcesEntity();
        if (rateAppReward != null) {
            JsonPrimitive gold = getPrimitive(rateAppReward, "gold");
            simpleResourcesEntity.setGold(gold != null ? gold.getAsInt() : 0);
            JsonPrimitive stone = getPrimitive(rateAppReward, "stone");
            simpleResourcesEntity.setStone(stone != null ? stone.getAsInt() : 0);
            JsonPrimitive iron = getPrimitive(rateAppReward, "iron");
            simpleResourcesEntity.setIron(iron != null ? iron.getAsInt() : 0);
            JsonPrimitive wood = getPrimitive(rateAppReward, "wood");
            simpleResourcesEntity.setWood(wood != null ? wood.getAsInt() : 0);
        }
        villageEntity.setRateAppReward(simpleResourcesEntity);
        // The two invite flags are independent and each defaults to false.
        JsonPrimitive hasInvites = getPrimitive(json, "hasInvites");
        villageEntity.setHasInvites(hasInvites != null ? hasInvites.getAsBoolean() : false);
        JsonPrimitive hasInviteLink = getPrimitive(json, "hasInviteLink");
        villageEntity.setHasInviteLink(hasInviteLink != null ? hasInviteLink.getAsBoolean() : false);
        // When "widgets" is present, each of "bottomLeft" and "bottomRight" that it holds is read
        // from it. Without "widgets", neither panel is set.
        JsonObject widgetsObject = json.getAsJsonObject("widgets");

        if (widgetsObject != null) {
            if (widgetsObject.has("bottomLeft")) {
                // Each panel key gets its own parseWidgetPanel call and its own WidgetPanel
                // instance, so has… flags raised while parsing one panel never appear on the
                // other.
                villageEntity.setLeftWidgets(parseWidgetPanel(widgetsObject, "bottomLeft", context));
            }
            if (widgetsObject.has("bottomRight")) {
                villageEntity.setRightWidgets(parseWidgetPanel(widgetsObject, "bottomRight", context));
            }
        }

        // All three side widgets share parseSideWidget, which returns null when the block is
        // missing. The keys differ from the setter names: "income10Hour" feeds the ten-hours
        // income widget and "dailyQuest" feeds daily missions.
        villageEntity.setWheelOfFortune(parseSideWidget(json, "wheelOfFortune"));
        villageEntity.setTenHoursIncome(parseSideWidget(json, "income10Hour"));
        villageEntity.setDailyMissions(parseSideWidget(json, "dailyQuest"));
        JsonObject fyber = getObject(json, "fyber");
        // This optional block carries a view permission flag and a claimable amount. Its holder is
        // null when the block is missing.
        VillageEntity.FyberInfo fyberInfo = fyber == null ? null : new VillageEntity.FyberInfo();

        if (fyber != null) {
            JsonPrimitive canView = getPrimitive(fyber, "canView");
            fyberInfo.setCanView(canView != null ? canView.getAsBoolean() : false);
            JsonPrimitive amountCanClaim = getPrimitive(fyber, "amountCanClaim");
            fyberInfo.setAmountCanClaim(amountCanClaim != null ? amountCanClaim.getAsInt() : 0);
        }

        villageEntity.setFyberInfo(fyberInfo);

        // The rewards object is optional, and each of its children is handled only when its own
        // key is present.
        JsonObject rewards = json.getAsJsonObject("rewards");
        if (rewards != null) {
            // When "online" is present it must be an object. Without the key, no CydeNexInfo
            // is set at all, so the entity keeps its default rather than receiving an empty
            // object.
            if (rewards.has("online")) {
                JsonObject online = rewards.getAsJsonObject("online");
                VillageEntity.CydeNexInfo cydeNexInfo = new VillageEntity.CydeNexInfo();
                JsonPrimitive canClaimPrimitive = getPrimitive(online, "canClaim");
                cydeNexInfo.setCanClaim(canClaimPrimitive != null ? canClaimPrimitive.getAsBoolean() : false);
                JsonPrimitive onlineTimeLeft = getPrimitive(online, "timeLeft");
                cydeNexInfo.setTimeLeft(onlineTimeLeft != null ? onlineTimeLeft.getAsLong() : 0L);
                JsonPrimitive currentStep = getPrimitive(online, "currentStep");
                cydeNexInfo.setCurrentStep(currentStep != null ? currentStep.getAsInt() : 0);
                villageEntity.setCydeNexInfo(cydeNexInfo);
            }

            if (rewards.has("bonusBarbarianChest")) {
                // The diamond count comes from the Resources built earlier in this method. For
                // example, availableDiamonds 250 gives an offer that carries 250, and a response
                // without "resources" gives 0.
                int availableDiamonds = resources != null ? resources.getAvailableDiamonds() : 0;
                JsonArray bonusBarbarianChest = rewards.getAsJsonArray("bonusBarbarianChest");
                // Only the first chest is used: an array of two chests produces one offer built
                // from index 0. A null or empty array leaves the offer null.
                VillageEntity.BarbarianSpecialOfferEntity barbarianSpecialOfferEntity = bonusBarbarianChest == null || bonusBarbarianChest.size() == 0 ? null : new VillageEntity.BarbarianSpecialOfferEntity();
                if (barbarianSpecialOfferEntity != null) {
                    // The first array element is cast straight to JsonObject, so it must be an
                    // object.
                    JsonObject chestObject = (JsonObject) bonusBarbarianChest.get(0);
                    barbarianSpecialOfferEntity.setChestId(getInt(chestObject, "chestId"));
                    barbarianSpecialOfferEntity.setPrice(getInt(chestObject, "price"));
                    barbarianSpecialOfferEntity.setTimeLeft(getLong(chestObject, "timeLeft"));
                    barbarianSpecialOfferEntity.setMaxMultiplier(getInt(chestObject, "maxMultiplier"));
                    barbarianSpecialOfferEntity.setAvailableDiamonds(availableDiamonds);
                }
                // Unlike the online reward above, the offer is assigned even when it is null. A
                // present "bonusBarbarianChest" with an empty array therefore sets the field to
                // null explicitly.
                villageEntity.setBarbarianSpecialOfferEntity(barbarianSpecialOfferEntity);
            }

        }

        JsonPrimitive rulesId = getPrimitive(json, "rulesId");
        villageEntity.setRulesId(rulesId != null ? rulesId.getAsInt() : 0);
        JsonObject viewConfigObject = getObject(json, "viewConfig");
        // The view configuration reuses ZendaZoEntity.ViewConfig. Its snake_case keys map to
        // camelCase setters, and "quest" feeds setQuests. Every value is an int that defaults to
        // 0.
        ZendaZoEntity.ViewConfig viewConfig = viewConfigObject == null ? null : new ZendaZoEntity.ViewConfig();
        if (viewConfigObject != null) {
            JsonPrimitive villagePrimitive = getPrimitive(viewConfigObject, "village");
            viewConfig.setVillage(villagePrimitive != null ? villagePrimitive.getAsInt() : 0);
            JsonPrimitive peopleFaces = getPrimitive(viewConfigObject, "people_faces");
            viewConfig.setPeopleFaces(peopleFaces != null ? peopleFaces.getAsInt() : 0);
            JsonPrimitive developments = getPrimitive(viewConfigObject, "developments");
            viewConfig.setDevelopments(developments != null ? developments.getAsInt() : 0);
            JsonPrimitive globalMap = getPrimitive(viewConfigObject, "global_map");
            viewConfig.setGlobalMap(globalMap != null ? globalMap.getAsInt() : 0);
            JsonPrimitive units = getPrimitive(viewConfigObject, "units");
            viewConfig.setUnits(units != null ? units.getAsInt() : 0);
            JsonPrimitive quest = getPrimitive(viewConfigObject, "quest");
            viewConfig.setQuests(quest != null ? quest.getAsInt() : 0);
            JsonPrimitive tutorial = getPrimitive(viewConfigObject, "tutorial");
            viewConfig.setTutorial(tutorial != null ? tutorial.getAsInt() : 0);
            JsonPrimitive animationView = getPrimitive(viewConfigObject, "animation_view");
            viewConfig.setAnimationView(animationView != null ? animationView.getAsInt() : 0);
        }
        villageEntity.setViewConfig(viewConfig);

        JsonObject tavernObject = json.getAsJsonObject("tavern");
        // The tavern object holds two flags: whether to show it and whether to show its
        // notification.
        VillageEntity.Tavern tavern = tavernObject == null ? null : new VillageEntity.Tavern();

        if (tavernObject != null) {
            JsonPrimitive show = getPrimitive(tavernObject, "show");
            tavern.setShow(show != null ? show.getAsBoolean() : false);
            JsonPrimitive showNotification = getPrimitive(tavernObject, "showNotification");
            tavern.setShowNotification(showNotification != null ? showNotification.getAsBoolean() : false);
        }

        villageEntity.setTavern(tavern);
        // The rate-app flags sit at the top level, separate from the rateAppReward object parsed
        // earlier.
        JsonPrimitive rateAppNoReward = getPrimitive(json, "rateAppNoReward");
        villageEntity.setRateAppNoReward(rateAppNoReward != null ? rateAppNoReward.getAsBoolean() : false);
        JsonPrimitive rateAppShowGoogleRate = getPrimitive(json, "rateAppShowGoogleRate");
        villageEntity.setRateAppShowGoogleRate(rateAppShowGoogleRate != null ? rateAppShowGoogleRate.getAsBoolean() : false);
        JsonPrimitive hasItemShop = getPrimitive(json, "hasItemShop");
        villageEntity.setHasItemShop(hasItemShop != null ? hasItemShop.getAsBoolean() : false);
        JsonObject questHint = getObject(json, "questHint");
        // The quest hint becomes a BottomMenuHint. Its "tab" is read as a byte through getByte,
        // while the other numeric fields are ints that default to 0.
        VillageEntity.BottomMenuHint bottomMenuHint = questHint == null ? null : new VillageEntity.BottomMenuHint();
        if (questHint != null) {
            JsonPrimitive idPrimitive = getPrimitive(questHint, "id");
            bottomMenuHint.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
            bottomMenuHint.setTab(getByte(questHint, "tab"));
            JsonPrimitive goal = getPrimitive(questHint, "goal");
            bottomMenuHint.setGoal(goal == null ? null : goal.getAsString());
            JsonPrimitive showAfter = getPrimitive(questHint, "showAfter");
            bottomMenuHint.setShowAfter(showAfter != null ? showAfter.getAsInt() : 0);
            JsonPrimitive offlinePush = getPrimitive(questHint, "offlinePush");
            bottomMenuHint.setOfflinePush(offlinePush != null ? offlinePush.getAsInt() : 0);
        }
        villageEntity.setQuestHint(bottomMenuHint);
        // An absent key gives -1, while a present key with no primitive gives 0. This lets
        // consumers tell a missing government from an id of zero.
        if (json.has("governmentId")) {
            JsonPrimitive governmentId = getPrimitive(json, "governmentId");
            villageEntity.setGovernmentId(governmentId != null ? governmentId.getAsInt() : 0);
        } else {
            villageEntity.setGovernmentId(-1);
        }

        // The reminder message is written only when the key exists. Otherwise the entity keeps its
        // own default.
        if (json.has("governmentReminderMessage")) {
            JsonPrimitive governmentReminderMessage = getPrimitive(json, "governmentReminderMessage");
            villageEntity.setGovernmentReminderMessage(governmentReminderMessage == null ? null : governmentReminderMessage.getAsString());
        }

        // The raw "availableChats" element goes to parseMap, and NullSafeStringParser converts
        // each value.
        villageEntity.setAvailableChats(parseMap(json.get("availableChats"), new NullSafeStringParser(this)));
        // The server date is stored as the raw string and is not parsed into a date.
        JsonPrimitive serverDate = getPrimitive(json, "serverDate");
        villageEntity.setServerDate(serverDate == null ? null : serverDate.getAsString());
        JsonObject timedDiamondsObject = json.getAsJsonObject("timedDiamonds");

        // Timed diamonds are set only when the object exists. Here timeLeft is an int, whereas
        // most other timers in this file are longs.
        if (timedDiamondsObject != null) {
            VillageEntity.TimedDiamonds timedDiamonds = new VillageEntity.TimedDiamonds();
            JsonPrimitive diamondsPrimitive = getPrimitive(timedDiamondsObject, "diamonds");
            timedDiamonds.setDiamonds(diamondsPrimitive != null ? diamondsPrimitive.getAsInt() : 0);
            JsonPrimitive timedDiamondsTimeLeft = getPrimitive(timedDiamondsObject, "timeLeft");
            timedDiamonds.setTimeLeft(timedDiamondsTimeLeft != null ? timedDiamondsTimeLeft.getAsInt() : 0);
            villageEntity.setTimedDiamonds(timedDiamonds);
        }
        // The chat ban flag defaults to false when absent.
        JsonPrimitive isBannedInChat = getPrimitive(json, "isBannedInChat");
        villageEntity.setIsBannedInChat(isBannedInChat != null ? isBannedInChat.getAsBoolean() : false);

        if (json.has("restartEraReward")) {
            // parseRestartEraReward returns null when it is given no object.
            JsonObject restartEraReward = json.getAsJsonObject("restartEraReward");
            villageEntity.setRestartEraReward(parseRestartEraReward(restartEraReward));
        }

        // isNewRealm and hasNewBank are independent flags, each defaulting to false.
        JsonPrimitive isNewRealm = getPrimitive(json, "isNewRealm");
        villageEntity.setIsNewRealm(isNewRealm != null ? isNewRealm.getAsBoolean() : false);
        JsonPrimitive hasNewBank = getPrimitive(json, "hasNewBank");
        villageEntity.setHasNewBank(hasNewBank != null ? hasNewBank.getAsBoolean() : false);
        JsonObject actsOfRullingObject = json.getAsJsonObject("actsOfRulling");
        // Acts of ruling carry a notification flag, a count of acts to start and a long time-left
        // value.
        VillageEntity.ActsOfRulling actsOfRulling = actsOfRullingObject == null ? null : new VillageEntity.ActsOfRulling();
        if (actsOfRullingObject != null) {
            JsonPrimitive showNotification = getPrimitive(actsOfRullingObject, "showNotification");
            actsOfRulling.setShowNotification(showNotification != null ? showNotification.getAsBoolean() : false);
            JsonPrimitive actsToStart = getPrimitive(actsOfRullingObject, "actsToStart");
            actsOfRulling.setActsToStart(actsToStart != null ? actsToStart.getAsInt() : 0);
            JsonPrimitive actsOfRullingTimeLeft = getPrimitive(actsOfRullingObject, "timeLeft");
            actsOfRulling.setTimeLeft(actsOfRullingTimeLeft != null ? actsOfRullingTimeLeft.getAsLong() : 0L);
        }

        villageEntity.setActsOfRulling(actsOfRulling);
        // parseRelics returns null when "newRelics" is missing, so the entity stores null relics
        // in that case.
        villageEntity.setNewRelics(parseRelics(json.getAsJsonObject("newRelics"), context));
        JsonPrimitive isNomadsInvasion = getPrimitive(json, "isNomadsInvasion");
        villageEntity.setIsNomadsInvasion(isNomadsInvasion != null ? isNomadsInvasion.getAsBoolean() : false);
        // The nomad fields use the base-class getInt, getBoolean and getString helpers. The
        // started flag is read from the key "isNomadsInvasionStarted", not "isNomadsStarted".
        villageEntity.setNomadAttackCoef(getInt(json, "nomadAttackCoef"));
        villageEntity.setIsNomadsEnded(getBoolean(json, "isNomadsEnded"));
        villageEntity.setIsNomadsStarted(getBoolean(json, "isNomadsInvasionStarted"));
        villageEntity.setNomadsEndedMessage(getString(json, "nomadsEndedMessage"));
        // The upkeep multiplier is unpacked into two entity fields, a double percent and an int
        // level, and only when the key is present.
        if (json.has("upkeepMultiplier")) {
            JsonObject upkeepMultiplier = json.getAsJsonObject("upkeepMultiplier");
            villageEntity.setUpkeepMultiplierPercent(getDouble(upkeepMultiplier, "percent"));
            villageEntity.setUpkeepMultiplierLevel(getInt(upkeepMultiplier, "level"));
        }

        // The raw element is passed in, and parseAnniversaryReward itself rejects anything that is
        // not a JSON object.
        villageEntity.setAnniversaryReward(parseAnniversaryReward(json.get("anniversaryReward"), context));
        villageEntity.setVillagerHints(parseTypedArray(json, "villagerHints", new StringParser(this)));
        // The presence of "influencersVideos" alone turns on showInfluencerVideos. The hasNew and
        // popScreen flags come from inside that object.
        if (json.has("influencersVideos")) {
            villageEntity.setShowInfluencerVideos(true);
            JsonObject influencersVideos = json.getAsJsonObject("influencersVideos");
            villageEntity.setHasNewInfluencerVideos(getBoolean(influencersVideos, "hasNew"));
            villageEntity.setPopScreenInfluencerVideos(getBoolean(influencersVideos, "popScreen"));
        } else {
            villageEntity.setShowInfluencerVideos(false);
        }

        // The alliance premium flag is set explicitly to false when absent, instead of relying on
        // the entity default.
        if (json.has("hasAlliancePremium")) {
            villageEntity.setHasAlliancePremium(getBoolean(json, "hasAlliancePremium"));
        } else {
            villageEntity.setHasAlliancePremium(false);
        }

        villageEntity.setBlackMarketHealerActive(getBoolean(json, "blackMarketHealerActive"));
        // The popup is assigned only when the key exists. Otherwise the entity keeps its default.
        if (json.has("popup")) {
            villageEntity.setPopup(parsePopup(json.getAsJsonObject("popup")));
        }

        if (json.has("dungeon")) {
            // The dungeon object currently carries only a hit count.
            VillageEntity.Dungeon dungeon = new VillageEntity.Dungeon();
            JsonObject dungeonObj = json.getAsJsonObject("dungeon");
            dungeon.setHits(getInt(dungeonObj, "hits"));
            villageEntity.setDungeon(dungeon);
        }

        // The same ChatConfirmation instance is stored on the entity and published to
        // PelriRelV6App. A response without the key leaves the application's previous confirmation
        // in place.
        if (json.has("chatConfirmation")) {
            JsonObject chatConfirmationObject = json.getAsJsonObject("chatConfirmation");
            VillageEntity.ChatConfirmation chatConfirmation = parseChatConfirmation(chatConfirmationObject);
            villageEntity.setChatConfirmation(chatConfirmation);
            PelriRelV6App.setChatConfirmation(chatConfirmation);
        }

        return villageEntity;
    }

    /**
     * A null object gives null, which lets callers pass the result of a lookup straight in. Item
     * and diamond counts are ints that default to 0, and the text fields default to null.
     */
    public final VillageEntity.RestartEraReward parseRestartEraReward(JsonObject json) {
        if (json == null) {
            return null;
        }

        VillageEntity.RestartEraReward entity = new VillageEntity.RestartEraReward();
        JsonPrimitive items = getPrimitive(json, "items");
        entity.setItems(items != null ? items.getAsInt() : 0);
        JsonPrimitive diamondsPrimitive = getPrimitive(json, "diamonds");
        entity.setDiamonds(diamondsPrimitive != null ? diamondsPrimitive.getAsInt() : 0);
        JsonPrimitive titlePrimitive = getPrimitive(json, "title");
        entity.setTitle(titlePrimitive == null ? null : titlePrimitive.getAsString());
        JsonPrimitive header = getPrimitive(json, "header");
        entity.setHeader(header == null ? null : header.getAsString());
        JsonPrimitive description = getPrimitive(json, "description");
        entity.setDescription(description == null ? null : description.getAsString());
        return entity;
    }

    /**
     * There is no null guard here. The only caller passes the settingsList entries found under the
     * keys "3" and "8". Numbers default to 0 and the value flag defaults to false.
     */
    public final PrivacySettingsWidget.SettingItem parseSettingItem(JsonObject json) {
        PrivacySettingsWidget.SettingItem entity = new PrivacySettingsWidget.SettingItem();
        JsonPrimitive id = getPrimitive(json, "id");
        entity.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive categoryId = getPrimitive(json, "categoryId");
        entity.setCategoryId(categoryId != null ? categoryId.getAsInt() : 0);
        JsonPrimitive version = getPrimitive(json, "version");
        entity.setVersion(version != null ? version.getAsInt() : 0);
        JsonPrimitive value = getPrimitive(json, "value");
        entity.setValue(value != null ? value.getAsBoolean() : false);
        return entity;
    }

    /**
     * The method looks up the named block on the given parent itself and returns null when the
     * block is missing. Both flags default to false.
     */
    public final VillageEntity.SideWidget parseSideWidget(JsonObject json, String blockName) {
        JsonObject object = getObject(json, blockName);
        if (object == null) {
            return null;
        }

        VillageEntity.SideWidget entity = new VillageEntity.SideWidget();
        JsonPrimitive show = getPrimitive(object, "show");
        entity.setShow(show != null ? show.getAsBoolean() : false);
        JsonPrimitive hasNotification = getPrimitive(object, "hasNotification");
        entity.setHasNotification(hasNotification != null ? hasNotification.getAsBoolean() : false);
        return entity;
    }

    /**
     * Builds one widget panel from widgets[panelKey], which must be present and must be an object. The
     * panel's has… flags are switched on as a side effect while its widgets are parsed, so they
     * only reflect widgets found in this panel.
     */
    public final VillageEntity.WidgetPanel parseWidgetPanel(JsonObject json, String panelKey, final JsonDeserializationContext context) {
        // The panel object is read with get and then JsonElement.getAsJsonObject, which throws
        // IllegalStateException when the value is not an object.
        JsonObject object = json.get(panelKey).getAsJsonObject();
        final VillageEntity.WidgetPanel widgetPanel = new VillageEntity.WidgetPanel();
        JsonObject config = object.getAsJsonObject("config");
        // The widget config exists only when the panel carries a "config" object. switchSeconds
        // and offset each default to 0.
        final VillageEntity.WidgetConfig widgetConfig = config == null ? null : new VillageEntity.WidgetConfig();

        if (config != null) {
            JsonPrimitive switchSeconds = getPrimitive(config, "switchSeconds");
            widgetConfig.setSwitchSeconds(switchSeconds != null ? switchSeconds.getAsInt() : 0);
            JsonPrimitive offset = getPrimitive(config, "offset");
            widgetConfig.setInitialSwitchSecondsOffset(offset != null ? offset.getAsInt() : 0);
        }

        // startFromKey is captured as a final local so the anonymous parser below can compare each
        // entry key against it.
        final String startFromKey = getString(config, "startFrom");
        widgetPanel.setConfig(widgetConfig);
        widgetPanel.setWidgets(parseList(json, panelKey, new KeyedElementParser<VillageWidget>() {
            // The counter starts at -1 so the first call to parse gets index 0. It counts every
            // call to parse, including keys that produce null. For example, with entries
            // customOffer, news and worldboss and startFrom "news", the start index becomes 1.
            public int index = -1;

            @Override
            public VillageWidget parse(JsonElement jsonElement) {
                int widgetIndex = this.index + 1;
                this.index = widgetIndex;

                // The widget whose key matches "startFrom" is the one shown first
                if (key.equals(startFromKey)) {
                    widgetConfig.setWidgetStartIndex(widgetIndex);
                }

                JsonObject asJsonObject = jsonElement.getAsJsonObject();
                int widgetNumber = -1;
                // The first switch maps an entry key to an internal number, and the second switch
                // maps that number to a widget. Both must be edited together. For example, "news"
                // gives 13, and case 13 builds a NewsWidget. Any key not listed keeps -1.
                switch (key) {
                    case "customOffer":
                        widgetNumber = 1;
                        break;
                    case "limitStartOffer":
                        widgetNumber = 7;
                        break;
                    case "alliancePremium":
                        widgetNumber = 17;
                        break;
                    case "customSpecialOffer":
                        widgetNumber = 18;
                        break;
                    case "worldboss":
                        widgetNumber = 21;
                        break;
                    case "retentionReward":
                        widgetNumber = 14;
                        break;
                    case "tournaments":
                        widgetNumber = 6;
                        break;
                    case "specialOfferNew":
                        widgetNumber = 22;
                        break;
                    case "diamondDiscountPromo":
                        widgetNumber = 28;
                        break;
                    case "customSlowPromotion":
                        widgetNumber = 9;
                        break;
                    case "diamondSinkPromo":
                        widgetNumber = 11;
                        break;
                    case "percentPriceOffPromo":
                        widgetNumber = 12;
                        break;
                    case "privacySettingsReward":
                        widgetNumber = 20;
                        break;
                    case "specialEventGift":
                        widgetNumber = 15;
                        break;
                    case "valdaRix":
                        widgetNumber = 3;
                        break;
                    case "specialHolidayEvent":
                        widgetNumber = 0;
                        break;
                    case "travellingMerchant":
                        widgetNumber = 27;
                        break;
                    case "nomadsInvasion":
                        widgetNumber = 25;
                        break;
                    case "obmeZa":
                        widgetNumber = 19;
                        break;
                    case "asYouWishPromotion":
                        widgetNumber = 10;
                        break;
                    case "buildingsDiamondDiscountPromo":
                        widgetNumber = 24;
                        break;
                    case "templeAmountPromo":
                        widgetNumber = 26;
                        break;
                    case "emailConfirmationReward":
                        widgetNumber = 2;
                        break;
                    case "purchasePromotion":
                        widgetNumber = 16;
                        break;
                    case "warChildPromo":
                        widgetNumber = 8;
                        break;
                    case "researchesDiamondDiscountPromo":
                        widgetNumber = 5;
                        break;
                    case "gachaDiamondDiscountPromo":
                        widgetNumber = 23;
                        break;
                    case "trainingsDiamondDiscountPromo":
                        widgetNumber = 4;
                        break;
                    case "news":
                        widgetNumber = 13;
                        break;
                }

                switch (widgetNumber) {
                    // A holiday event sets its widgetType explicitly and reads timeLeft as a long.
                    // hasTimer is not touched here.
                    case 0: {
                        HolidayEvent holidayEvent = new HolidayEvent();
                        JsonPrimitive type = VillageParser.this.getPrimitive(asJsonObject, "type");
                        holidayEvent.setType(type != null ? type.getAsInt() : 0);
                        JsonPrimitive typeName = VillageParser.this.getPrimitive(asJsonObject, "typeName");
                        holidayEvent.setTypeName(typeName == null ? null : typeName.getAsString());
                        JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                        holidayEvent.timeLeft = timeLeft != null ? timeLeft.getAsLong() : 0L;
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        holidayEvent.imageUrl = image == null ? null : image.getAsString();
                        holidayEvent.widgetType = VillageWidget.Type.HOLIDAY_EVENT;
                        return holidayEvent;
                    }
                    // hasTimer depends on whether "timeLeft" is present, not on its value. A
                    // present timeLeft of 0 still gives hasTimer true.
                    case 1: {
                        CustomOfferWidget customOffer = new CustomOfferWidget();
                        if (asJsonObject.has("timeLeft")) {
                            customOffer.hasTimer = true;
                            JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                            customOffer.timeLeft = timeLeft != null ? timeLeft.getAsLong() : 0L;
                        } else {
                            customOffer.hasTimer = false;
                        }
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        customOffer.imageUrl = image == null ? null : image.getAsString();
                        return customOffer;
                    }
                    // This follows the same presence rule as the custom offer, but timeLeft is
                    // read as an int.
                    case 2: {
                        EmailConfirmationWidget emailConfirmation = new EmailConfirmationWidget();
                        if (asJsonObject.has("timeLeft")) {
                            emailConfirmation.hasTimer = true;
                            JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                            emailConfirmation.timeLeft = timeLeft != null ? timeLeft.getAsInt() : 0;
                        } else {
                            emailConfirmation.hasTimer = false;
                        }
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        emailConfirmation.imageUrl = image == null ? null : image.getAsString();
                        return emailConfirmation;
                    }
                    case 3: {
                        // The panel flag is raised before the widget is built, so the panel
                        // reports this widget whenever the key appears.
                        widgetPanel.setHasValdaRix(true);
                        ValdaRixWidget valdaRix = new ValdaRixWidget();
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        valdaRix.imageUrl = image == null ? null : image.getAsString();
                        return valdaRix;
                    }
                    case 4:
                        // Cases 4 and 5 share createDiamondDiscountPromo and differ only in the
                        // widget Type they pass.
                        return VillageParser.createDiamondDiscountPromo(VillageParser.this, asJsonObject, VillageWidget.Type.TRAININGS_DIAMOND_DISCOUNT_PROMO);
                    case 5:
                        return VillageParser.createDiamondDiscountPromo(VillageParser.this, asJsonObject, VillageWidget.Type.RESEARCHES_DIAMOND_DISCOUNT_PROMO);
                    case 6: {
                        // The tournament raises a panel flag and reads an int timeLeft. hasTimer
                        // keeps the widget's default.
                        widgetPanel.setHasTournament(true);
                        TournamentWidget tournament = new TournamentWidget();
                        JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                        tournament.timeLeft = timeLeft != null ? timeLeft.getAsInt() : 0;
                        return tournament;
                    }
                    case 7: {
                        widgetPanel.setHasLimitStartOffer(true);
                        // createPromotion reads "hasTimer" from the JSON, but that value is
                        // overwritten with true here, so this offer always shows a timer.
                        PromotionData startPromotion = VillageParser.createPromotion(VillageParser.this, asJsonObject);
                        startPromotion.widgetType = VillageWidget.Type.SPECIAL_START_OFFER;
                        startPromotion.hasTimer = true;
                        return startPromotion;
                    }
                    case 8: {
                        // The war-child promo raises its panel flag and then uses the same
                        // timeLeft presence rule as the custom offer.
                        widgetPanel.setHasWarChildPromo(true);
                        WarChildPromoWidget warChildPromo = new WarChildPromoWidget();
                        if (asJsonObject.has("timeLeft")) {
                            warChildPromo.hasTimer = true;
                            JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                            warChildPromo.timeLeft = timeLeft != null ? timeLeft.getAsLong() : 0L;
                        } else {
                            warChildPromo.hasTimer = false;
                        }
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        warChildPromo.imageUrl = image == null ? null : image.getAsString();
                        return warChildPromo;
                    }
                    case 9: {
                        // The slow promo always sets hasTimer to true, whatever the JSON holds.
                        CustomSlowPromoWidget customSlowPromo = new CustomSlowPromoWidget();
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        customSlowPromo.imageUrl = image == null ? null : image.getAsString();
                        JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                        customSlowPromo.timeLeft = timeLeft != null ? timeLeft.getAsLong() : 0L;
                        customSlowPromo.hasTimer = true;
                        return customSlowPromo;
                    }
                    case 10: {
                        // The dynamic offer takes hasTimer from the JSON, with false when absent.
                        // The product SKU comes from "paymentPackage" inside "extraInfo".
                        DynamicPromotionData dynamicPromotion = new DynamicPromotionData();
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        dynamicPromotion.imageUrl = image == null ? null : image.getAsString();
                        JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                        dynamicPromotion.timeLeft = timeLeft != null ? timeLeft.getAsLong() : 0L;
                        JsonPrimitive hasTimer = VillageParser.this.getPrimitive(asJsonObject, "hasTimer");
                        dynamicPromotion.hasTimer = hasTimer != null ? hasTimer.getAsBoolean() : false;
                        JsonPrimitive imageScreen = VillageParser.this.getPrimitive(asJsonObject, "imageScreen");
                        dynamicPromotion.setImageScreen(imageScreen == null ? null : imageScreen.getAsString());
                        JsonObject extraInfo = asJsonObject.getAsJsonObject("extraInfo");
                        dynamicPromotion.setProductSku(VillageParser.this.getString(extraInfo, "paymentPackage"));
                        dynamicPromotion.setIntentionId(VillageParser.this.getString(extraInfo, "intentionId"));
                        dynamicPromotion.widgetType = VillageWidget.Type.DYNAMIC_OFFER;
                        return dynamicPromotion;
                    }
                    case 11: {
                        // Cases 11 and 12 read an image and a long timeLeft and always force
                        // hasTimer to true.
                        DrawingDownOfferWidget drawingDownOffer = new DrawingDownOfferWidget();
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        drawingDownOffer.imageUrl = image == null ? null : image.getAsString();
                        JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                        drawingDownOffer.timeLeft = timeLeft != null ? timeLeft.getAsLong() : 0L;
                        drawingDownOffer.hasTimer = true;
                        return drawingDownOffer;
                    }
                    case 12: {
                        PercentPriceOffPromoWidget percentPriceOffPromo = new PercentPriceOffPromoWidget();
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        percentPriceOffPromo.imageUrl = image == null ? null : image.getAsString();
                        JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                        percentPriceOffPromo.timeLeft = timeLeft != null ? timeLeft.getAsLong() : 0L;
                        percentPriceOffPromo.hasTimer = true;
                        return percentPriceOffPromo;
                    }
                    case 13: {
                        // The news widget carries only an image URL.
                        NewsWidget newsWidget = new NewsWidget();
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        newsWidget.imageUrl = image == null ? null : image.getAsString();
                        return newsWidget;
                    }
                    case 14: {
                        // InfoTexts is always created, even without a "translation" object; only
                        // its three texts depend on that object. Reward, and the diamonds inside
                        // it, exist only when their objects are present.
                        widgetPanel.setHasThreeDaysReward(true);
                        ThreeDaysRewardWidget threeDaysReward = new ThreeDaysRewardWidget();
                        JsonPrimitive isClaimed = VillageParser.this.getPrimitive(asJsonObject, "isClaimed");
                        threeDaysReward.setClaimed(isClaimed != null ? isClaimed.getAsBoolean() : false);
                        JsonPrimitive rewardsStatus = VillageParser.this.getPrimitive(asJsonObject, "rewardsStatus");
                        threeDaysReward.setRewardsStatus(rewardsStatus != null ? rewardsStatus.getAsInt() : 0);
                        JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                        threeDaysReward.timeLeft = timeLeft != null ? timeLeft.getAsInt() : 0;
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        threeDaysReward.imageUrl = image == null ? null : image.getAsString();
                        JsonObject translation = asJsonObject.getAsJsonObject("translation");
                        ThreeDaysRewardWidget.InfoTexts infoTexts = new ThreeDaysRewardWidget.InfoTexts();
                        JsonPrimitive text1 = VillageParser.this.getPrimitive(translation, "text1");
                        infoTexts.setInfoText1(text1 == null ? null : text1.getAsString());
                        JsonPrimitive text2 = VillageParser.this.getPrimitive(translation, "text2");
                        infoTexts.setInfoText2(text2 == null ? null : text2.getAsString());
                        JsonPrimitive text3 = VillageParser.this.getPrimitive(translation, "text3");
                        infoTexts.setInfoText3(text3 == null ? null : text3.getAsString());
                        threeDaysReward.setInfoTexts(infoTexts);
                        JsonObject rewardObject = asJsonObject.getAsJsonObject("reward");
                        ThreeDaysRewardWidget.Reward reward = null;
                        if (rewardObject != null) {
                            reward = new ThreeDaysRewardWidget.Reward();
                            JsonObject diamondsObject = rewardObject.getAsJsonObject("diamonds");
                            ThreeDaysRewardWidget.Diamond diamond = null;
                            if (diamondsObject != null) {
                                diamond = new ThreeDaysRewardWidget.Diamond();
                                JsonPrimitive amount = VillageParser.this.getPrimitive(diamondsObject, "amount");
                                diamond.setAmount(amount != null ? amount.getAsInt() : 0);
                                JsonPrimitive expirationTime = VillageParser.this.getPrimitive(diamondsObject, "expirationTime");
                                diamond.setExpirationTime(expirationTime != null ? expirationTime.getAsLong() : 0L);
                            }
                            reward.setDiamondReward(diamond);
                            // The reward item reader is built from the Gson context, unlike the
                            // other item parsers in this file, which are built from this parser.
                            reward.setIoItems(VillageParser.this.parseTypedArray(rewardObject, "ioItems", new app.json.ImperialItemReader(context)));
                        }
                        threeDaysReward.setReward(reward);
                        return threeDaysReward;
                    }
                    case 15: {
                        // The gift widget mirrors the holiday event: type, typeName, a long
                        // timeLeft, an image and an explicit widgetType.
                        ChristmasGiftWidget christmasGift = new ChristmasGiftWidget();
                        JsonPrimitive type = VillageParser.this.getPrimitive(asJsonObject, "type");
                        christmasGift.setType(type != null ? type.getAsInt() : 0);
                        JsonPrimitive typeName = VillageParser.this.getPrimitive(asJsonObject, "typeName");
                        christmasGift.setTypeName(typeName == null ? null : typeName.getAsString());
                        JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                        christmasGift.timeLeft = timeLeft != null ? timeLeft.getAsLong() : 0L;
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        christmasGift.imageUrl = image == null ? null : image.getAsString();
                        christmasGift.widgetType = VillageWidget.Type.CHRISTMAS_GIFT;
                        return christmasGift;
                    }
                    case 16: {
                        // A purchase promotion keeps the "hasTimer" value that createPromotion
                        // read from the JSON and raises no panel flag.
                        PromotionData data = VillageParser.createPromotion(VillageParser.this, asJsonObject);
                        data.widgetType = VillageWidget.Type.PURCHASE_PROMOTION;
                        return data;
                    }
                    case 17: {
                        // The alliance premium widget raises its panel flag, reads an int timeLeft
                        // and always has a timer.
                        widgetPanel.setHasAlliancePremiumRewards(true);
                        AlliancePremiumRewardsWidget alliancePremiumRewards = new AlliancePremiumRewardsWidget();
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        alliancePremiumRewards.imageUrl = image == null ? null : image.getAsString();
                        JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                        alliancePremiumRewards.timeLeft = timeLeft != null ? timeLeft.getAsInt() : 0;
                        alliancePremiumRewards.hasTimer = true;
                        return alliancePremiumRewards;
                    }
                    case 18: {
                        // forceLoad is copied both onto the widget and onto the panel. The panel's
                        // hasTutorialFirstOffer flag is raised whether or not forceLoad is true.
                        TutorialFirstOfferWidget tutorialFirstOffer = new TutorialFirstOfferWidget();
                        if (asJsonObject.has("timeLeft")) {
                            tutorialFirstOffer.hasTimer = true;
                            JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                            tutorialFirstOffer.timeLeft = timeLeft != null ? timeLeft.getAsLong() : 0L;
                        } else {
                            tutorialFirstOffer.hasTimer = false;
                        }
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        tutorialFirstOffer.imageUrl = image == null ? null : image.getAsString();
                        JsonPrimitive forceLoadPrimitive = VillageParser.this.getPrimitive(asJsonObject, "forceLoad");
                        boolean forceLoad = forceLoadPrimitive != null ? forceLoadPrimitive.getAsBoolean() : false;
                        tutorialFirstOffer.setForceLoad(forceLoad);
                        widgetPanel.setHasTutorialFirstOffer(true);
                        widgetPanel.setHasTutorialFirstOfferForceLoad(forceLoad);
                        return tutorialFirstOffer;
                    }
                    case 19: {
                        // This widget mirrors the holiday event layout but is tagged with
                        // PROMO_BONUSES.
                        ObmeZaWidget obmeZa = new ObmeZaWidget();
                        JsonPrimitive type = VillageParser.this.getPrimitive(asJsonObject, "type");
                        obmeZa.setType(type != null ? type.getAsInt() : 0);
                        JsonPrimitive typeName = VillageParser.this.getPrimitive(asJsonObject, "typeName");
                        obmeZa.setTypeName(typeName == null ? null : typeName.getAsString());
                        JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                        obmeZa.timeLeft = timeLeft != null ? timeLeft.getAsLong() : 0L;
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        obmeZa.imageUrl = image == null ? null : image.getAsString();
                        obmeZa.widgetType = VillageWidget.Type.PROMO_BONUSES;
                        return obmeZa;
                    }
                    case 20: {
                        // The two mail settings are looked up in "settingsList" under the string
                        // keys "3" and "8", built with String.valueOf. The game-related setting
                        // comes from "3" and the third-party setting from "8".
                        PrivacySettingsWidget privacySettings = new PrivacySettingsWidget();
                        if (asJsonObject.has("timeLeft")) {
                            privacySettings.hasTimer = true;
                            JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                            privacySettings.timeLeft = timeLeft != null ? timeLeft.getAsInt() : 0;
                        } else {
                            privacySettings.hasTimer = false;
                        }
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        privacySettings.imageUrl = image == null ? null : image.getAsString();
                        JsonPrimitive canClaim = VillageParser.this.getPrimitive(asJsonObject, "canClaim");
                        privacySettings.setCanClaim(canClaim != null ? canClaim.getAsBoolean() : false);
                        JsonPrimitive hoursIncome = VillageParser.this.getPrimitive(asJsonObject, "hoursIncome");
                        privacySettings.setHoursIncome(hoursIncome != null ? hoursIncome.getAsInt() : 0);
                        if (asJsonObject.has("settingsList")) {
                            JsonObject settingsList = asJsonObject.getAsJsonObject("settingsList");
                            privacySettings.setMailGameRelatedSettings(VillageParser.this.parseSettingItem(settingsList.getAsJsonObject(String.valueOf(3))));
                            privacySettings.setMailThirdPartySettings(VillageParser.this.parseSettingItem(settingsList.getAsJsonObject(String.valueOf(8))));
                        }
                        return privacySettings;
                    }
                    case 21: {
                        // A timeStatus of 3 or 5 forces hasTimer to false, while any other status
                        // leaves the widget's default. timeLeft is still read, so for status 5 the
                        // widget keeps a countdown value that it does not show as a timer.
                        widgetPanel.setHasWorldBoss(true);
                        WorldBoss worldBoss = new WorldBoss();
                        JsonPrimitive type = VillageParser.this.getPrimitive(asJsonObject, "type");
                        worldBoss.setType(type != null ? type.getAsInt() : 0);
                        JsonPrimitive typeName = VillageParser.this.getPrimitive(asJsonObject, "typeName");
                        worldBoss.setTypeName(typeName == null ? null : typeName.getAsString());
                        JsonPrimitive timeStatusPrimitive = VillageParser.this.getPrimitive(asJsonObject, "timeStatus");
                        int timeStatus = timeStatusPrimitive != null ? timeStatusPrimitive.getAsInt() : 0;
                        worldBoss.setTimeStatus(timeStatus);
                        if (timeStatus == 3 || timeStatus == 5) {
                            worldBoss.hasTimer = false;
                        }
                        JsonPrimitive bossName = VillageParser.this.getPrimitive(asJsonObject, "bossName");
                        worldBoss.setBossName(bossName == null ? null : bossName.getAsString());
                        JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                        worldBoss.timeLeft = timeLeft != null ? timeLeft.getAsLong() : 0L;
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        worldBoss.imageUrl = image == null ? null : image.getAsString();
                        worldBoss.widgetType = VillageWidget.Type.WORLD_BOSS;
                        return worldBoss;
                    }
                    case 22: {
                        // This follows the same pattern as case 7: createPromotion, then a fixed
                        // widgetType and a forced timer.
                        widgetPanel.setHasLimitStartOfferNew(true);
                        PromotionData newStartPromotion = VillageParser.createPromotion(VillageParser.this, asJsonObject);
                        newStartPromotion.widgetType = VillageWidget.Type.SPECIAL_START_OFFER_NEW;
                        newStartPromotion.hasTimer = true;
                        return newStartPromotion;
                    }
                    case 23:
                        // Cases 23 and 24 differ from 4, 5, 26 and 28 only in the Type they pass.
                        return VillageParser.createDiamondDiscountPromo(VillageParser.this, asJsonObject, VillageWidget.Type.GACHA_DIAMOND_DISCOUNT_PROMO);
                    case 24:
                        return VillageParser.createDiamondDiscountPromo(VillageParser.this, asJsonObject, VillageWidget.Type.BUILDINGS_DIAMOND_DISCOUNT_PROMO);
                    case 25: {
                        // Here hasTimer comes from the value, not from presence: timeLeft 0 gives
                        // false and 120 gives true.
                        NomadsInvasionWidget nomadsInvasion = new NomadsInvasionWidget();
                        JsonPrimitive timeLeftPrimitive = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                        int timeLeft = timeLeftPrimitive != null ? timeLeftPrimitive.getAsInt() : 0;
                        nomadsInvasion.timeLeft = timeLeft;
                        nomadsInvasion.hasTimer = timeLeft > 0;
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        nomadsInvasion.imageUrl = image == null ? null : image.getAsString();
                        return nomadsInvasion;
                    }
                    case 26:
                        // The "templeAmountPromo" key is rendered as a temple diamond discount
                        // promo.
                        return VillageParser.createDiamondDiscountPromo(VillageParser.this, asJsonObject, VillageWidget.Type.TEMPLE_DIAMOND_DISCOUNT_PROMO);
                    case 27: {
                        // The travelling merchant raises its panel flag, reads an int timeLeft and
                        // always has a timer.
                        widgetPanel.setHasTravellingMerchant(true);
                        TravellingMerchantWidget travellingMerchant = new TravellingMerchantWidget();
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        travellingMerchant.imageUrl = image == null ? null : image.getAsString();
                        JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                        travellingMerchant.timeLeft = timeLeft != null ? timeLeft.getAsInt() : 0;
                        travellingMerchant.hasTimer = true;
                        return travellingMerchant;
                    }
                    case 28:
                        return VillageParser.createDiamondDiscountPromo(VillageParser.this, asJsonObject, VillageWidget.Type.DIAMOND_DISCOUNT_PROMO);
                    // Any key not mapped in the first switch ends here and produces null.
                    default:
                        return null;
                }
            }
        }));
        return widgetPanel;
    }

    /**
     * The instanceof check rejects null as well as JsonNull, arrays and primitives, so only a real
     * object is parsed.
     */
    public final AnniversaryRewardEntity parseAnniversaryReward(JsonElement element, final JsonDeserializationContext context) {
        if (element == null || !(element instanceof JsonObject)) {
            return null;
        }

        JsonObject asJsonObject = element.getAsJsonObject();
        AnniversaryRewardEntity anniversaryRewardEntity = new AnniversaryRewardEntity();

        if (asJsonObject.has("title")) {
            JsonPrimitive titlePrimitive = getPrimitive(asJsonObject, "title");
            anniversaryRewardEntity.setTitle(titlePrimitive == null ? null : titlePrimitive.getAsString());
        }

        // The diamond amount and expiration time are both read as ints through the base-class
        // helper.
        if (asJsonObject.has("diamonds")) {
            JsonObject diamondsJson = asJsonObject.getAsJsonObject("diamonds");
            anniversaryRewardEntity.setDiamonds(getInt(diamondsJson, "amount"));
            anniversaryRewardEntity.setDiamondsTime(getInt(diamondsJson, "expirationTime"));
        }

        // The four resource amounts are read only when "resources" exists. Otherwise they are left
        // at the entity's defaults.
        if (asJsonObject.has("resources")) {
            JsonObject resourcesJson = asJsonObject.getAsJsonObject("resources");
            anniversaryRewardEntity.setGold(getInt(resourcesJson, "gold"));
            anniversaryRewardEntity.setWood(getInt(resourcesJson, "wood"));
            anniversaryRewardEntity.setStone(getInt(resourcesJson, "stone"));
            anniversaryRewardEntity.setIron(getInt(resourcesJson, "iron"));
        }

        if (asJsonObject.has("ioItems")) {
            ArrayList ioItems = new ArrayList<>();
            // Items are collected into a raw ArrayList through parseCollection, and each element
            // is deserialized to ImperialItem through the Gson context.
            parseCollection(asJsonObject, "ioItems", new ElementParser() {
                @Override
                public Serializable parse(JsonElement jsonElement) {
                    return (ImperialItem) context.deserialize(jsonElement, ImperialItem.class);
                }
            }, ioItems);
            anniversaryRewardEntity.setItems(ioItems);
        }

        // Descriptions are taken as plain strings with getAsString on each array element.
        anniversaryRewardEntity.setDescriptions(parseTypedArray(asJsonObject, "descriptions", new ElementParser<String>() {
            @Override
            public String parse(JsonElement jsonElement) {
                return jsonElement.getAsString();
            }
        }));
        // The header image comes from "image" and the reward info from "rewardsInfo". Both default
        // to null.
        JsonPrimitive imagePrimitive = getPrimitive(asJsonObject, "image");
        anniversaryRewardEntity.setHeaderImage(imagePrimitive == null ? null : imagePrimitive.getAsString());
        JsonPrimitive rewardsInfo = getPrimitive(asJsonObject, "rewardsInfo");
        anniversaryRewardEntity.setRewardInfo(rewardsInfo == null ? null : rewardsInfo.getAsString());
        return anniversaryRewardEntity;
    }

    /**
     * There is no null guard here; the caller only invokes this when "chatConfirmation" is
     * present. The disclaimer text is read from the key "disclamer" exactly as the response spells
     * it.
     */
    public final VillageEntity.ChatConfirmation parseChatConfirmation(JsonObject jsonObject) {
        VillageEntity.ChatConfirmation chatConfirmation = new VillageEntity.ChatConfirmation();
        JsonPrimitive accepted = getPrimitive(jsonObject, "accepted");
        chatConfirmation.setAccepted(accepted != null ? accepted.getAsBoolean() : false);
        JsonPrimitive disclamer = getPrimitive(jsonObject, "disclamer");
        chatConfirmation.setDisclaimer(disclamer == null ? null : disclamer.getAsString());
        JsonPrimitive banner = getPrimitive(jsonObject, "banner");
        chatConfirmation.setBanner(banner == null ? null : banner.getAsString());
        JsonPrimitive checkboxText = getPrimitive(jsonObject, "checkboxText");
        chatConfirmation.setCheckBoxText(checkboxText == null ? null : checkboxText.getAsString());
        JsonPrimitive buttonText = getPrimitive(jsonObject, "buttonText");
        chatConfirmation.setButtonText(buttonText == null ? null : buttonText.getAsString());
        return chatConfirmation;
    }

    /**
     * A null object gives null. Every text field defaults to null on its own.
     */
    public final VillageEntity.Popup parsePopup(JsonObject json) {
        if (json == null) {
            return null;
        }

        VillageEntity.Popup popup = new VillageEntity.Popup();
        JsonPrimitive title = getPrimitive(json, "title");
        popup.setTitle(title == null ? null : title.getAsString());
        // The header image is read from "headImageUrl", while the header action uses
        // "headerActionUrl". The keys differ in form, so each must be matched as written.
        JsonPrimitive headerImageURL = getPrimitive(json, "headImageUrl");
        popup.setHeaderImageUrl(headerImageURL == null ? null : headerImageURL.getAsString());
        JsonPrimitive headerActionURL = getPrimitive(json, "headerActionUrl");
        popup.setHeaderActionUrl(headerActionURL == null ? null : headerActionURL.getAsString());
        JsonPrimitive text = getPrimitive(json, "text");
        popup.setText(text == null ? null : text.getAsString());

        // Button info is assigned only when "button" is present. Inside it, the image and action
        // keys use the uppercase "URL" form.
        if (json.has("button")) {
            JsonObject button = json.getAsJsonObject("button");
            VillageEntity.ButtonInfo buttonInfo = null;

            if (button != null) {
                buttonInfo = new VillageEntity.ButtonInfo();
                JsonPrimitive buttonType = getPrimitive(button, "type");
                buttonInfo.setType(buttonType == null ? null : buttonType.getAsString());
                JsonPrimitive buttonImageURL = getPrimitive(button, "imageURL");
                buttonInfo.setImageUrl(buttonImageURL == null ? null : buttonImageURL.getAsString());
                JsonPrimitive buttonTitle = getPrimitive(button, "title");
                buttonInfo.setTitle(buttonTitle == null ? null : buttonTitle.getAsString());
                JsonPrimitive buttonActionURL = getPrimitive(button, "actionURL");
                buttonInfo.setActionUrl((buttonActionURL == null ? null : buttonActionURL.getAsString()));
            }

            popup.setButtonInfo(buttonInfo);
        }

        // The footer text comes from the key "footer" and defaults to null.
        JsonPrimitive footerText = getPrimitive(json, "footer");
        popup.setFooterText((footerText == null ? null : footerText.getAsString()));
        return popup;
    }

    /**
     * Relics combine a list, a map of relic info and a totem, all deserialized through the Gson
     * context. A null object gives null.
     */
    public final VillageEntity.Relics parseRelics(final JsonObject jsonObject, final JsonDeserializationContext context) {
        if (jsonObject == null) {
            return null;
        }

        VillageEntity.Relics relics = new VillageEntity.Relics();
        Relic[] relicArr = parseTypedArray(jsonObject, "list", new ElementParser<Relic>() {
            @Override
            public Relic parse(JsonElement jsonElement) {
                if (jsonElement == null) {
                    return null;
                }

                return (Relic) context.deserialize(jsonElement, new TypeToken<Relic>() {
                }.getType());
            }
        });

        // Arrays.asList returns a fixed-size view, so the relics are copied into an ArrayList to
        // give a list that can grow or shrink. A null array leaves the list unset.
        if (relicArr != null) {
            relics.setList(new ArrayList<>(Arrays.asList(relicArr)));
        }

        // The relic info map uses parseMap with an element parser that passes each value to the
        // context as RelicInfo.
        relics.setRelicsInfo(parseMap(jsonObject.get("relicsInfo"), new ElementParser() {
            @Override
            public Serializable parse(JsonElement jsonElement) {
                if (jsonElement == null) {
                    return null;
                }

                return (RelicInfo) context.deserialize(jsonElement, new TypeToken<RelicInfo>() {
                }.getType());
            }
        }));
        // The totem is deserialized directly from the raw "totem" element through a TypeToken.
        relics.setTotem((Totem) context.deserialize(jsonObject.get("totem"), new TypeToken<Totem>() {
        }.getType()));
        return relics;
    }

    /**
     * requireNonNull makes a null parser fail at once with a NullPointerException. hasTimer is
     * read from the JSON and defaults to false; cases 7 and 22 overwrite it afterwards.
     */
    public static PromotionData createPromotion(VillageParser villageParser, JsonObject jsonObject) {
        Objects.requireNonNull(villageParser);

        PromotionData promotionData = new PromotionData();
        JsonPrimitive forceLoad = villageParser.getPrimitive(jsonObject, "forceLoad");
        promotionData.setForceLoad(forceLoad != null ? forceLoad.getAsBoolean() : false);
        JsonPrimitive image = villageParser.getPrimitive(jsonObject, "image");
        promotionData.imageUrl = image == null ? null : image.getAsString();
        JsonPrimitive timeLeft = villageParser.getPrimitive(jsonObject, "timeLeft");
        promotionData.timeLeft = timeLeft != null ? timeLeft.getAsLong() : 0L;
        JsonPrimitive hasTimer = villageParser.getPrimitive(jsonObject, "hasTimer");
        promotionData.hasTimer = hasTimer != null ? hasTimer.getAsBoolean() : false;
        // Bonus percentages are optional and kept as strings. Without a "bonusPercent" object,
        // null is stored.
        JsonObject bonusPercent = villageParser.getObject(jsonObject, "bonusPercent");
        PromotionData.BonusPercent data = null;
        if (bonusPercent != null) {
            data = new PromotionData.BonusPercent();
            JsonPrimitive diamonds = villageParser.getPrimitive(bonusPercent, "diamonds");
            data.setDiamonds(diamonds == null ? null : diamonds.getAsString());
            JsonPrimitive chest = villageParser.getPrimitive(bonusPercent, "chest");
            data.setChest(chest == null ? null : chest.getAsString());
        }
        promotionData.setBonusPercent(data);
        return promotionData;
    }

    /**
     * Shared by six widget keys, which differ only in the Type passed in. The percent string goes
     * to the constructor, and hasTimer is always set to true.
     */
    public static DiamondDiscountPromoWidget createDiamondDiscountPromo(VillageParser villageParser, JsonObject jsonObject, VillageWidget.Type type) {
        JsonPrimitive percent = villageParser.getPrimitive(jsonObject, "percent");
        DiamondDiscountPromoWidget widget = new DiamondDiscountPromoWidget(percent == null ? null : percent.getAsString(), type);
        JsonPrimitive image = villageParser.getPrimitive(jsonObject, "image");
        widget.imageUrl = image == null ? null : image.getAsString();
        JsonPrimitive timeLeft = villageParser.getPrimitive(jsonObject, "timeLeft");
        widget.timeLeft = timeLeft != null ? timeLeft.getAsLong() : 0L;
        widget.hasTimer = true;
        return widget;
    }
}
