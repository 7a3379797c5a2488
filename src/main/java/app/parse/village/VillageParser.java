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

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        VillageEntity villageEntity = new VillageEntity();
        // This field is written only when the key exists, so without it the entity's own default
        // stands. Most fields below are always written and fall back to 0, false or null.
        if (json.has("unreadMessagesCount")) {
            JsonPrimitive primitive = getPrimitive(json, "unreadMessagesCount");
            villageEntity.setUnreadMessagesCount(primitive != null ? primitive.getAsInt() : 0);
        }

        JsonPrimitive primitive2 = getPrimitive(json, "hasChangeRealm");
        villageEntity.setHasChangeRealm(primitive2 != null ? primitive2.getAsBoolean() : false);
        JsonPrimitive primitive3 = getPrimitive(json, "villageType");
        villageEntity.setVillageType(primitive3 != null ? primitive3.getAsInt() : 0);
        JsonPrimitive primitive4 = getPrimitive(json, "cityX");
        villageEntity.setCityX(primitive4 != null ? primitive4.getAsInt() : 0);
        JsonPrimitive primitive5 = getPrimitive(json, "cityY");
        villageEntity.setCityY(primitive5 != null ? primitive5.getAsInt() : 0);
        JsonPrimitive primitive6 = getPrimitive(json, "villageId");
        villageEntity.setVillageId(primitive6 != null ? primitive6.getAsInt() : 0);
        JsonPrimitive primitive7 = getPrimitive(json, "background");
        villageEntity.setBackground(primitive7 == null ? null : primitive7.getAsString());
        JsonPrimitive primitive8 = getPrimitive(json, "isLocked");
        villageEntity.setIsLocked(primitive8 != null ? primitive8.getAsBoolean() : false);
        JsonPrimitive primitive9 = getPrimitive(json, "name");
        villageEntity.setName(primitive9 == null ? null : primitive9.getAsString());
        JsonPrimitive primitive10 = getPrimitive(json, "hasNews");
        villageEntity.setHasNews(primitive10 != null ? primitive10.getAsBoolean() : false);
        JsonPrimitive primitive11 = getPrimitive(json, "hasPoll");
        villageEntity.setHasPoll(primitive11 != null ? primitive11.getAsBoolean() : false);
        JsonPrimitive primitive12 = getPrimitive(json, "isPollSmallScreen");
        villageEntity.setIsPollSmallScreen(primitive12 != null ? primitive12.getAsBoolean() : false);
        JsonPrimitive primitive13 = getPrimitive(json, "hasPollGlow");
        villageEntity.setHasPollGlow(primitive13 != null ? primitive13.getAsBoolean() : false);
        JsonPrimitive primitive14 = getPrimitive(json, "forcePollsScreenLoad");
        villageEntity.setForcePollsScreenLoad(primitive14 != null ? primitive14.getAsBoolean() : false);
        JsonPrimitive primitive15 = getPrimitive(json, "hasAlliance");
        villageEntity.setHasAlliance(primitive15 != null ? primitive15.getAsBoolean() : false);
        villageEntity.setAnimations(parseTypedArray(json, "animations", new AnimationParser(this)));
        JsonObject object = getObject(json, "resources");
        // Nested blocks all follow one pattern. A missing object leaves the sub-entity null, while
        // a present object gets every field filled, with 0, false or null for missing keys.
        VillageEntity.Resources resources = object == null ? null : new VillageEntity.Resources();
        if (object != null) {
            JsonPrimitive primitive16 = getPrimitive(object, "wood");
            resources.setWood(primitive16 != null ? primitive16.getAsLong() : 0L);
            JsonPrimitive primitive17 = getPrimitive(object, "woodLimitReached");
            resources.setWoodLimitReached(primitive17 != null ? primitive17.getAsBoolean() : false);
            JsonPrimitive primitive18 = getPrimitive(object, "iron");
            resources.setIron(primitive18 != null ? primitive18.getAsLong() : 0L);
            JsonPrimitive primitive19 = getPrimitive(object, "ironLimitReached");
            resources.setIronLimitReached(primitive19 != null ? primitive19.getAsBoolean() : false);
            JsonPrimitive primitive20 = getPrimitive(object, "stone");
            resources.setStone(primitive20 != null ? primitive20.getAsLong() : 0L);
            JsonPrimitive primitive21 = getPrimitive(object, "stoneLimitReached");
            resources.setStoneLimitReached(primitive21 != null ? primitive21.getAsBoolean() : false);
            JsonPrimitive primitive22 = getPrimitive(object, "gold");
            resources.setGold(primitive22 != null ? primitive22.getAsLong() : 0L);
            JsonPrimitive primitive23 = getPrimitive(object, "goldLimitReached");
            resources.setGoldLimitReached(primitive23 != null ? primitive23.getAsBoolean() : false);
            JsonPrimitive primitive24 = getPrimitive(object, "availableDiamonds");
            resources.setAvailableDiamonds(primitive24 != null ? primitive24.getAsInt() : 0);
            // hasPopulation records whether the key was sent, so a population of 0 can be told
            // apart from a missing population.
            if (object.has("population")) {
                JsonPrimitive primitive25 = getPrimitive(object, "population");
                resources.setPopulation(primitive25 != null ? primitive25.getAsInt() : 0);
                resources.setHasPopulation(true);
            } else {
                resources.setHasPopulation(false);
            }

            JsonPrimitive primitive26 = getPrimitive(object, "isPopulationLimitReached");
            resources.setIsPopulationLimitReached(primitive26 != null ? primitive26.getAsBoolean() : false);
            JsonPrimitive primitive27 = getPrimitive(object, "maxPopulationEarlyWarning");
            resources.setMaxPopulationEarlyWarning(primitive27 != null ? primitive27.getAsBoolean() : false);
            // Happiness is kept as a string and flagged separately as present or absent.
            // happinessLevel and happinessTrend are ints and default to 0.
            if (object.has("happiness")) {
                JsonPrimitive primitive28 = getPrimitive(object, "happiness");
                resources.setHappiness(primitive28 == null ? null : primitive28.getAsString());
                resources.setHasHappiness(true);
            } else {
                resources.setHasHappiness(false);
            }

            JsonPrimitive primitive29 = getPrimitive(object, "happinessLevel");
            resources.setHappinessLevel(primitive29 != null ? primitive29.getAsInt() : 0);
            JsonPrimitive primitive30 = getPrimitive(object, "happinessTrend");
            resources.setHappinessTrend(primitive30 != null ? primitive30.getAsInt() : 0);
        }
        villageEntity.setResources(resources);
        villageEntity.setBuildings(parseTypedArray(json, "buildings", new BuildingsItemParser(this)));
        JsonObject object2 = getObject(json, "tabBar");
        VillageEntity.TabBar tabBar = object2 == null ? null : new VillageEntity.TabBar();
        if (object2 != null) {
            JsonPrimitive primitive31 = getPrimitive(object2, "questCount");
            tabBar.setQuestCount(primitive31 != null ? primitive31.getAsInt() : 0);
            JsonPrimitive primitive32 = getPrimitive(object2, "messageCount");
            tabBar.setMessageCount(primitive32 != null ? primitive32.getAsInt() : 0);
            JsonPrimitive primitive33 = getPrimitive(object2, "sessionLogsCount");
            tabBar.setSessionLogsCount(primitive33 != null ? primitive33.getAsInt() : 0);
            JsonPrimitive primitive34 = getPrimitive(object2, "babysitterVisitCount");
            tabBar.setBabysitterVisitCount(primitive34 != null ? primitive34.getAsInt() : 0);
            JsonPrimitive primitive35 = getPrimitive(object2, "chestCount");
            tabBar.setChestCount(primitive35 != null ? primitive35.getAsInt() : 0);
        }
        villageEntity.setTabBar(tabBar);
        JsonObject object3 = getObject(json, "missions");
        VillageEntity.Missions missions = object3 == null ? null : new VillageEntity.Missions();
        if (object3 != null) {
            // Timers are optional inside "missions". Without them, the three timer fields stay at
            // the Missions defaults.
            JsonObject object4 = getObject(object3, "timers");
            if (object4 != null) {
                // The JSON key names differ from the setters: "ownIncoming" maps to incoming
                // attacks, "alliance" to alliance attacks, and "ownOutgoing" to personal attacks.
                JsonPrimitive primitive36 = getPrimitive(object4, "ownIncoming");
                missions.setIncomingAttacksTimer(primitive36 != null ? primitive36.getAsLong() : 0L);
                JsonPrimitive primitive37 = getPrimitive(object4, "alliance");
                missions.setAllianceAttacksTimer(primitive37 != null ? primitive37.getAsLong() : 0L);
                JsonPrimitive primitive38 = getPrimitive(object4, "ownOutgoing");
                missions.setPersonalAttacksTimer(primitive38 != null ? primitive38.getAsLong() : 0L);
            }
            // The server keys are spelled "incomming…". The strings must match exactly or these
            // counts stay 0.
            JsonPrimitive primitive39 = getPrimitive(object3, "incommingAttacks");
            missions.setIncommingAttacks(primitive39 != null ? primitive39.getAsInt() : 0);
            JsonPrimitive primitive40 = getPrimitive(object3, "incommingAllianceAttacks");
            missions.setIncommingAllianceAttacks(primitive40 != null ? primitive40.getAsInt() : 0);
            missions.setPersonal(parseTypedArray(object3, "personal", new PersonalMissionParser(this)));
            // This "alliance" key is the mission array at the "missions" level. It is a different
            // member from the number of the same name inside "timers".
            missions.setAlliance(parseTypedArray(object3, "alliance", new AllianceMissionParser(this)));
        }
        villageEntity.setMissions(missions);
        JsonObject object5 = getObject(json, "holdings");
        VillageEntity.Holdings holdings = object5 == null ? null : new VillageEntity.Holdings();
        if (object5 != null) {
            JsonObject object6 = getObject(object5, "personal");
            VillageEntity.Holdings.Personal personal = object6 == null ? null : new VillageEntity.Holdings.Personal();
            if (object6 != null) {
                personal.setProvinces(parseTypedArray(object6, "provinces", new ProvinceParser(this)));
                personal.setColonies(parseTypedArray(object6, "colonies", new ColonyParser(this)));
                VillageEntity.Holdings.Personal.VassalsItem[] parseTypedArray = parseTypedArray(object6, "vassals", new VassalParser(this));
                personal.setVassals(parseTypedArray);

                // Keep the application-wide set of vassal ids in sync with the latest response
                if (parseTypedArray != null) {
                    // An existing set is cleared and refilled rather than replaced, so any code
                    // holding this same Set reference sees the new ids. A LinkedHashSet keeps the
                    // response order and stores a repeated id only once.
                    Set<Integer> set = PelriRelV6App.selectedIdSet;
                    if (set == null) {
                        PelriRelV6App.selectedIdSet = new LinkedHashSet<>();
                    } else {
                        set.clear();
                    }

                    for (VillageEntity.Holdings.Personal.VassalsItem vassalsItem : parseTypedArray) {
                        PelriRelV6App.selectedIdSet.add(vassalsItem.getId());
                    }

                    // The flag is raised on every parse that carries a vassals array, even when
                    // the ids equal the previous ones.
                    PelriRelV6App.selectedIdsChanged = true;
                }

                personal.setTradePosts(parseTypedArray(object6, "tradePosts", new TradePostParser(this)));
                personal.setMilitaryPosts(parseTypedArray(object6, "militaryPosts", new MilitaryPostParser(this)));
            }
            holdings.setPersonal(personal);
            JsonObject object7 = getObject(object5, "alliance");
            VillageEntity.Holdings.Alliance alliance = object7 == null ? null : new VillageEntity.Holdings.Alliance();
            if (object7 != null) {
                alliance.setCastles(parseTypedArray(object7, "castles", new CastleParser(this)));
                alliance.setRallyPoints(parseTypedArray(object7, "rallyPoints", new RallyPointParser(this)));
            }
            holdings.setAlliance(alliance);
            JsonPrimitive primitive41 = getPrimitive(object5, "hasHiddenAllianceHoldings");
            holdings.setHasHiddenAllianceHoldings(primitive41 != null ? primitive41.getAsBoolean() : false);
        }
        villageEntity.setHoldings(holdings);
        JsonObject object8 = getObject(json, "greatTempleInfo");
        VillageEntity.GreatTempleInfo greatTempleInfo = object8 == null ? null : new VillageEntity.GreatTempleInfo();
        if (object8 != null) {
            JsonPrimitive primitive42 = getPrimitive(object8, "title");
            greatTempleInfo.setTitle(primitive42 == null ? null : primitive42.getAsString());
            JsonPrimitive primitive43 = getPrimitive(object8, "description");
            greatTempleInfo.setDescription(primitive43 == null ? null : primitive43.getAsString());
            JsonPrimitive primitive44 = getPrimitive(object8, "wood");
            greatTempleInfo.setWood(primitive44 != null ? primitive44.getAsInt() : 0);
            JsonPrimitive primitive45 = getPrimitive(object8, "iron");
            greatTempleInfo.setIron(primitive45 != null ? primitive45.getAsInt() : 0);
            JsonPrimitive primitive46 = getPrimitive(object8, "stone");
            greatTempleInfo.setStone(primitive46 != null ? primitive46.getAsInt() : 0);
            JsonPrimitive primitive47 = getPrimitive(object8, "gold");
            greatTempleInfo.setGold(primitive47 != null ? primitive47.getAsInt() : 0);
            JsonPrimitive primitive48 = getPrimitive(object8, "hasRights");
            greatTempleInfo.setHasRights(primitive48 != null ? primitive48.getAsBoolean() : false);
        }
        villageEntity.setGreatTempleInfo(greatTempleInfo);
        JsonPrimitive primitive49 = getPrimitive(json, "hasReturningEmperor");
        villageEntity.setHasReturningEmperor(primitive49 != null ? primitive49.getAsBoolean() : false);
        JsonPrimitive primitive50 = getPrimitive(json, "welcomeBackMessage");
        villageEntity.setWelcomeBackMessage(primitive50 == null ? null : primitive50.getAsString());
        JsonPrimitive primitive51 = getPrimitive(json, "hasNewRealmForPromotion");
        villageEntity.setHasNewRealmForPromotion(primitive51 != null ? primitive51.getAsBoolean() : false);
        JsonPrimitive primitive52 = getPrimitive(json, "newRealmPromotionMessage");
        villageEntity.setNewRealmPromotionMessage(primitive52 == null ? null : primitive52.getAsString());
        JsonPrimitive primitive53 = getPrimitive(json, "isInVacationMode");
        villageEntity.setIsInVacationMode(primitive53 != null ? primitive53.getAsBoolean() : false);
        JsonPrimitive primitive54 = getPrimitive(json, "vacationModeEndDate");
        villageEntity.setVacationModeEndDate(primitive54 == null ? null : primitive54.getAsString());
        JsonPrimitive primitive55 = getPrimitive(json, "canStopVacationMode");
        villageEntity.setCanStopVacationMode(primitive55 != null ? primitive55.getAsBoolean() : false);
        JsonPrimitive primitive56 = getPrimitive(json, "newRealmId");
        villageEntity.setNewRealmId(primitive56 != null ? primitive56.getAsInt() : 0);
        JsonPrimitive primitive57 = getPrimitive(json, "hasTimelineNotification");
        villageEntity.setHasTimelineNotification(primitive57 != null ? primitive57.getAsBoolean() : false);
        JsonObject object9 = getObject(json, "timelineNotificationData");
        VillageEntity.TimelineNotificationData timelineNotificationData = object9 == null ? null : new VillageEntity.TimelineNotificationData();
        if (object9 != null) {
            JsonPrimitive primitive58 = getPrimitive(object9, "type");
            timelineNotificationData.setType(primitive58 != null ? primitive58.getAsInt() : 0);
            JsonPrimitive primitive59 = getPrimitive(object9, "title");
            timelineNotificationData.setTitle(primitive59 == null ? null : primitive59.getAsString());
            JsonPrimitive primitive60 = getPrimitive(object9, "description");
            timelineNotificationData.setDescription(primitive60 == null ? null : primitive60.getAsString());
        }
        villageEntity.setTimelineNotificationData(timelineNotificationData);
        JsonPrimitive primitive61 = getPrimitive(json, "hasSecondPurchaseBonus");
        villageEntity.setHasSecondPurchaseBonus(primitive61 != null ? primitive61.getAsBoolean() : false);
        JsonPrimitive primitive62 = getPrimitive(json, "success");
        villageEntity.setSuccess(primitive62 != null ? primitive62.getAsBoolean() : false);
        JsonPrimitive primitive63 = getPrimitive(json, "totalSize");
        villageEntity.setTotalSize(primitive63 != null ? primitive63.getAsLong() : 0L);
        JsonPrimitive primitive64 = getPrimitive(json, "showActivityLog");
        villageEntity.setShowActivityLog(primitive64 != null ? primitive64.getAsBoolean() : false);
        villageEntity.setDownloads(parseTypedArray(json, "downloads", new DownloadItemParser(this)));
        JsonPrimitive primitive65 = getPrimitive(json, "userId");
        villageEntity.setUserId(primitive65 != null ? primitive65.getAsInt() : 0);
        JsonPrimitive primitive66 = getPrimitive(json, "playerId");
        villageEntity.setPlayerId(primitive66 != null ? primitive66.getAsInt() : 0);
        JsonPrimitive primitive67 = getPrimitive(json, "hasAnyBarrackBuilt");
        villageEntity.setHasAnyBarrackBuilt(primitive67 != null ? primitive67.getAsBoolean() : false);
        JsonPrimitive primitive68 = getPrimitive(json, "guestRegisterMessage");
        villageEntity.setGuestRegisterMessage(primitive68 == null ? null : primitive68.getAsString());
        villageEntity.setRegistration((VillageEntity.Registration) context.deserialize(json.get("registration"), VillageEntity.Registration.class));

        // JsonObject.getAsJsonObject returns null when the key is missing, but it throws
        // ClassCastException when the member exists and is not an object. A present
        // "signWithPartnerData", and the other blocks read this way, must therefore be objects.
        JsonObject object10 = json.getAsJsonObject("signWithPartnerData");
        VillageEntity.SignWithPartnerData signWithPartnerData = object10 == null ? null : new VillageEntity.SignWithPartnerData();
        if (object10 != null) {
            JsonPrimitive primitive69 = getPrimitive(object10, "isAvailable");
            signWithPartnerData.setIsAvailable(primitive69 != null ? primitive69.getAsBoolean() : false);
            JsonPrimitive primitive70 = getPrimitive(object10, "signWithPartner");
            signWithPartnerData.setSignWithPartner(primitive70 == null ? null : primitive70.getAsString());
            // Each nested config object is optional. When one is missing, its holder is still set,
            // but with a null child.
            JsonObject object11 = object10.getAsJsonObject("popupsConfigs");
            VillageEntity.PopupsConfigs popupsConfigs = object11 == null ? null : new VillageEntity.PopupsConfigs();
            if (object11 != null) {
                JsonObject object12 = object11.getAsJsonObject("changeUsername");
                VillageEntity.ChangeUsername changeUsername = object12 == null ? null : new VillageEntity.ChangeUsername();
                if (object12 != null) {
                    JsonArray jsonArray = object12.getAsJsonArray("requiredFields");
                    RawValueParser rawValueParser = new RawValueParser(this);
                    changeUsername.setRequiredFields(parseArray(jsonArray, rawValueParser));
                    JsonObject object13 = object12.getAsJsonObject("prefilledFields");
                    VillageEntity.PrefilledFields prefilledFields = object13 == null ? null : new VillageEntity.PrefilledFields();
                    if (object13 != null) {
                        JsonPrimitive primitive71 = getPrimitive(object13, "username");
                        prefilledFields.setUsername(primitive71 == null ? null : primitive71.getAsString());
                    }
                    changeUsername.setPrefilledFields(prefilledFields);
                    JsonPrimitive primitive72 = getPrimitive(object12, "canBeClosed");
                    changeUsername.setCanBeClosed(primitive72 != null ? primitive72.getAsBoolean() : false);
                    JsonPrimitive primitive73 = getPrimitive(object12, "hasFields");
                    changeUsername.setHasFields(primitive73 != null ? primitive73.getAsBoolean() : false);
                }
                popupsConfigs.setChangeUsername(changeUsername);
                JsonObject object14 = object11.getAsJsonObject("viberConnect");
                VillageEntity.ViberConnect viberConnect = object14 == null ? null : new VillageEntity.ViberConnect();
                if (object14 != null) {
                    JsonPrimitive primitive74 = getPrimitive(object14, "canBeClosed");
                    viberConnect.setCanBeClosed(primitive74 != null ? primitive74.getAsBoolean() : false);
                    JsonPrimitive primitive75 = getPrimitive(object14, "hasFields");
                    viberConnect.setHasFields(primitive75 != null ? primitive75.getAsBoolean() : false);
                }
                popupsConfigs.setViberConnect(viberConnect);
            }
            signWithPartnerData.setPopupsConfigs(popupsConfigs);
            JsonObject object15 = object10.getAsJsonObject("widgetsConfigs");
            VillageEntity.WidgetsConfigs widgetsConfigs = object15 == null ? null : new VillageEntity.WidgetsConfigs();
            if (object15 != null) {
                JsonObject object16 = object15.getAsJsonObject("invite");
                VillageEntity.Invite invite = object16 == null ? null : new VillageEntity.Invite();
                if (object16 != null) {
                    JsonPrimitive primitive76 = getPrimitive(object16, "isActive");
                    invite.setIsActive(primitive76 != null ? primitive76.getAsBoolean() : false);
                    JsonPrimitive primitive77 = getPrimitive(object16, "version");
                    invite.setVersion(primitive77 != null ? primitive77.getAsInt() : 0);
                }
                widgetsConfigs.setInvite(invite);
            }
            signWithPartnerData.setWidgetsConfigs(widgetsConfigs);
        }
        villageEntity.setSignWithPartnerData(signWithPartnerData);
        JsonPrimitive primitive78 = getPrimitive(json, "updateAppMessage");
        villageEntity.setUpdateAppMessage(primitive78 == null ? null : primitive78.getAsString());
        JsonPrimitive primitive79 = getPrimitive(json, "nomadThreatLevel");
        villageEntity.setNomadThreatLevel(primitive79 == null ? null : primitive79.getAsString());
        JsonObject object17 = getObject(json, "rateAppReward");
        SimpleResourcesEntity simpleResourcesEntity = object17 == null ? null : new SimpleResourcesEntity();
        if (object17 != null) {
            JsonPrimitive primitive80 = getPrimitive(object17, "gold");
            simpleResourcesEntity.setGold(primitive80 != null ? primitive80.getAsInt() : 0);
            JsonPrimitive primitive81 = getPrimitive(object17, "stone");
            simpleResourcesEntity.setStone(primitive81 != null ? primitive81.getAsInt() : 0);
            JsonPrimitive primitive82 = getPrimitive(object17, "iron");
            simpleResourcesEntity.setIron(primitive82 != null ? primitive82.getAsInt() : 0);
            JsonPrimitive primitive83 = getPrimitive(object17, "wood");
            simpleResourcesEntity.setWood(primitive83 != null ? primitive83.getAsInt() : 0);
        }
        villageEntity.setRateAppReward(simpleResourcesEntity);
        JsonPrimitive primitive84 = getPrimitive(json, "hasInvites");
        villageEntity.setHasInvites(primitive84 != null ? primitive84.getAsBoolean() : false);
        JsonPrimitive primitive85 = getPrimitive(json, "hasInviteLink");
        villageEntity.setHasInviteLink(primitive85 != null ? primitive85.getAsBoolean() : false);
        // When "widgets" is present, each of "bottomLeft" and "bottomRight" that it holds is read
        // from it. Without "widgets", neither panel is set.
        JsonObject object18 = json.getAsJsonObject("widgets");

        if (object18 != null) {
            if (object18.has("bottomLeft")) {
                villageEntity.setLeftWidgets(parseWidgetPanel(object18, "bottomLeft", context));
            }
            if (object18.has("bottomRight")) {
                villageEntity.setRightWidgets(parseWidgetPanel(object18, "bottomRight", context));
            }
        }

        // The JSON keys differ from the setter names: "income10Hour" feeds tenHoursIncome and
        // "dailyQuest" feeds dailyMissions.
        villageEntity.setWheelOfFortune(parseSideWidget(json, "wheelOfFortune"));
        villageEntity.setTenHoursIncome(parseSideWidget(json, "income10Hour"));
        villageEntity.setDailyMissions(parseSideWidget(json, "dailyQuest"));
        JsonObject object19 = getObject(json, "fyber");
        VillageEntity.FyberInfo fyberInfo = object19 == null ? null : new VillageEntity.FyberInfo();

        if (object19 != null) {
            JsonPrimitive primitive86 = getPrimitive(object19, "canView");
            fyberInfo.setCanView(primitive86 != null ? primitive86.getAsBoolean() : false);
            JsonPrimitive primitive87 = getPrimitive(object19, "amountCanClaim");
            fyberInfo.setAmountCanClaim(primitive87 != null ? primitive87.getAsInt() : 0);
        }

        villageEntity.setFyberInfo(fyberInfo);

        JsonObject object21 = json.getAsJsonObject("rewards");
        if (object21 != null) {
            // When "online" is present it must be an object. Without the key, no CydeNexInfo
            // is set at all, so the entity keeps its default rather than receiving an empty
            // object.
            if (object21.has("online")) {
                JsonObject object22 = object21.getAsJsonObject("online");
                VillageEntity.CydeNexInfo cydeNexInfo = new VillageEntity.CydeNexInfo();
                JsonPrimitive primitive88 = getPrimitive(object22, "canClaim");
                cydeNexInfo.setCanClaim(primitive88 != null ? primitive88.getAsBoolean() : false);
                JsonPrimitive primitive89 = getPrimitive(object22, "timeLeft");
                cydeNexInfo.setTimeLeft(primitive89 != null ? primitive89.getAsLong() : 0L);
                JsonPrimitive primitive90 = getPrimitive(object22, "currentStep");
                cydeNexInfo.setCurrentStep(primitive90 != null ? primitive90.getAsInt() : 0);
                villageEntity.setCydeNexInfo(cydeNexInfo);
            }

            if (object21.has("bonusBarbarianChest")) {
                // This value is taken from the resources parsed above, so the resources block must
                // stay before the rewards block. The offer carries its own copy of the diamond
                // count from this response.
                int availableDiamonds = resources != null ? resources.getAvailableDiamonds() : 0;
                JsonArray jsonArray2 = object21.getAsJsonArray("bonusBarbarianChest");
                VillageEntity.BarbarianSpecialOfferEntity barbarianSpecialOfferEntity = jsonArray2 == null || jsonArray2.size() == 0 ? null : new VillageEntity.BarbarianSpecialOfferEntity();
                if (barbarianSpecialOfferEntity != null) {
                    // Only the first element of "bonusBarbarianChest" is read, and it must be a
                    // JSON object. Any further elements are ignored.
                    JsonObject object23 = (JsonObject) jsonArray2.get(0);
                    barbarianSpecialOfferEntity.setChestId(getInt(object23, "chestId"));
                    barbarianSpecialOfferEntity.setPrice(getInt(object23, "price"));
                    barbarianSpecialOfferEntity.setTimeLeft(getLong(object23, "timeLeft"));
                    barbarianSpecialOfferEntity.setMaxMultiplier(getInt(object23, "maxMultiplier"));
                    barbarianSpecialOfferEntity.setAvailableDiamonds(availableDiamonds);
                }
                villageEntity.setBarbarianSpecialOfferEntity(barbarianSpecialOfferEntity);
            }

        }

        // The view config uses snake_case keys, and "quest" maps to setQuests.
        JsonPrimitive primitive92 = getPrimitive(json, "rulesId");
        villageEntity.setRulesId(primitive92 != null ? primitive92.getAsInt() : 0);
        JsonObject object24 = getObject(json, "viewConfig");
        ZendaZoEntity.ViewConfig viewConfig = object24 == null ? null : new ZendaZoEntity.ViewConfig();
        if (object24 != null) {
            JsonPrimitive primitive93 = getPrimitive(object24, "village");
            viewConfig.setVillage(primitive93 != null ? primitive93.getAsInt() : 0);
            JsonPrimitive primitive94 = getPrimitive(object24, "people_faces");
            viewConfig.setPeopleFaces(primitive94 != null ? primitive94.getAsInt() : 0);
            JsonPrimitive primitive95 = getPrimitive(object24, "developments");
            viewConfig.setDevelopments(primitive95 != null ? primitive95.getAsInt() : 0);
            JsonPrimitive primitive96 = getPrimitive(object24, "global_map");
            viewConfig.setGlobalMap(primitive96 != null ? primitive96.getAsInt() : 0);
            JsonPrimitive primitive97 = getPrimitive(object24, "units");
            viewConfig.setUnits(primitive97 != null ? primitive97.getAsInt() : 0);
            JsonPrimitive primitive98 = getPrimitive(object24, "quest");
            viewConfig.setQuests(primitive98 != null ? primitive98.getAsInt() : 0);
            JsonPrimitive primitive99 = getPrimitive(object24, "tutorial");
            viewConfig.setTutorial(primitive99 != null ? primitive99.getAsInt() : 0);
            JsonPrimitive primitive100 = getPrimitive(object24, "animation_view");
            viewConfig.setAnimationView(primitive100 != null ? primitive100.getAsInt() : 0);
        }
        villageEntity.setViewConfig(viewConfig);

        JsonObject object25 = json.getAsJsonObject("tavern");
        VillageEntity.Tavern tavern = object25 == null ? null : new VillageEntity.Tavern();

        if (object25 != null) {
            JsonPrimitive primitive101 = getPrimitive(object25, "show");
            tavern.setShow(primitive101 != null ? primitive101.getAsBoolean() : false);
            JsonPrimitive primitive102 = getPrimitive(object25, "showNotification");
            tavern.setShowNotification(primitive102 != null ? primitive102.getAsBoolean() : false);
        }

        villageEntity.setTavern(tavern);
        JsonPrimitive primitive103 = getPrimitive(json, "rateAppNoReward");
        villageEntity.setRateAppNoReward(primitive103 != null ? primitive103.getAsBoolean() : false);
        JsonPrimitive primitive104 = getPrimitive(json, "rateAppShowGoogleRate");
        villageEntity.setRateAppShowGoogleRate(primitive104 != null ? primitive104.getAsBoolean() : false);
        JsonPrimitive primitive105 = getPrimitive(json, "hasItemShop");
        villageEntity.setHasItemShop(primitive105 != null ? primitive105.getAsBoolean() : false);
        JsonObject object26 = getObject(json, "questHint");
        VillageEntity.BottomMenuHint bottomMenuHint = object26 == null ? null : new VillageEntity.BottomMenuHint();
        if (object26 != null) {
            JsonPrimitive primitive106 = getPrimitive(object26, "id");
            bottomMenuHint.setId(primitive106 != null ? primitive106.getAsInt() : 0);
            // The hint tab is narrowed to a byte.
            bottomMenuHint.setTab(getByte(object26, "tab"));
            JsonPrimitive primitive107 = getPrimitive(object26, "goal");
            bottomMenuHint.setGoal(primitive107 == null ? null : primitive107.getAsString());
            JsonPrimitive primitive108 = getPrimitive(object26, "showAfter");
            bottomMenuHint.setShowAfter(primitive108 != null ? primitive108.getAsInt() : 0);
            JsonPrimitive primitive109 = getPrimitive(object26, "offlinePush");
            bottomMenuHint.setOfflinePush(primitive109 != null ? primitive109.getAsInt() : 0);
        }
        villageEntity.setQuestHint(bottomMenuHint);
        if (json.has("governmentId")) {
            JsonPrimitive primitive110 = getPrimitive(json, "governmentId");
            villageEntity.setGovernmentId(primitive110 != null ? primitive110.getAsInt() : 0);
        } else {
            // A missing key gives -1. A key that is present but yields no primitive gives 0. The
            // -1 lets callers tell "not sent" apart from a real id.
            villageEntity.setGovernmentId(-1);
        }

        if (json.has("governmentReminderMessage")) {
            JsonPrimitive primitive111 = getPrimitive(json, "governmentReminderMessage");
            villageEntity.setGovernmentReminderMessage(primitive111 == null ? null : primitive111.getAsString());
        }

        villageEntity.setAvailableChats(parseMap(json.get("availableChats"), new NullSafeStringParser(this)));
        JsonPrimitive primitive112 = getPrimitive(json, "serverDate");
        villageEntity.setServerDate(primitive112 == null ? null : primitive112.getAsString());
        JsonObject object33 = json.getAsJsonObject("timedDiamonds");

        if (object33 != null) {
            // TimedDiamonds is set only when the block exists, so without it the entity keeps its
            // default instead of getting an empty object.
            VillageEntity.TimedDiamonds timedDiamonds = new VillageEntity.TimedDiamonds();
            JsonPrimitive primitive119 = getPrimitive(object33, "diamonds");
            timedDiamonds.setDiamonds(primitive119 != null ? primitive119.getAsInt() : 0);
            JsonPrimitive primitive120 = getPrimitive(object33, "timeLeft");
            timedDiamonds.setTimeLeft(primitive120 != null ? primitive120.getAsInt() : 0);
            villageEntity.setTimedDiamonds(timedDiamonds);
        }
        JsonPrimitive primitive121 = getPrimitive(json, "isBannedInChat");
        villageEntity.setIsBannedInChat(primitive121 != null ? primitive121.getAsBoolean() : false);

        // A present "restartEraReward" that is not an object makes getAsJsonObject throw.
        // parseRestartEraReward handles a null argument itself.
        if (json.has("restartEraReward")) {
            JsonObject object35 = json.getAsJsonObject("restartEraReward");
            villageEntity.setRestartEraReward(parseRestartEraReward(object35));
        }

        JsonPrimitive primitive138 = getPrimitive(json, "isNewRealm");
        villageEntity.setIsNewRealm(primitive138 != null ? primitive138.getAsBoolean() : false);
        JsonPrimitive primitive139 = getPrimitive(json, "hasNewBank");
        villageEntity.setHasNewBank(primitive139 != null ? primitive139.getAsBoolean() : false);
        JsonObject object43 = json.getAsJsonObject("actsOfRulling");
        VillageEntity.ActsOfRulling actsOfRulling = object43 == null ? null : new VillageEntity.ActsOfRulling();
        if (object43 != null) {
            JsonPrimitive primitive140 = getPrimitive(object43, "showNotification");
            actsOfRulling.setShowNotification(primitive140 != null ? primitive140.getAsBoolean() : false);
            JsonPrimitive primitive141 = getPrimitive(object43, "actsToStart");
            actsOfRulling.setActsToStart(primitive141 != null ? primitive141.getAsInt() : 0);
            JsonPrimitive primitive142 = getPrimitive(object43, "timeLeft");
            actsOfRulling.setTimeLeft(primitive142 != null ? primitive142.getAsLong() : 0L);
        }

        villageEntity.setActsOfRulling(actsOfRulling);
        // A missing "newRelics" passes null, and parseRelics then returns null.
        villageEntity.setNewRelics(parseRelics(json.getAsJsonObject("newRelics"), context));
        JsonPrimitive primitive143 = getPrimitive(json, "isNomadsInvasion");
        villageEntity.setIsNomadsInvasion(primitive143 != null ? primitive143.getAsBoolean() : false);
        villageEntity.setNomadAttackCoef(getInt(json, "nomadAttackCoef"));
        villageEntity.setIsNomadsEnded(getBoolean(json, "isNomadsEnded"));
        villageEntity.setIsNomadsStarted(getBoolean(json, "isNomadsInvasionStarted"));
        villageEntity.setNomadsEndedMessage(getString(json, "nomadsEndedMessage"));
        // The upkeep multiplier is written only when the block exists. The percent is read as a
        // double and the level as an int.
        if (json.has("upkeepMultiplier")) {
            JsonObject upkeepMultiplier = json.getAsJsonObject("upkeepMultiplier");
            villageEntity.setUpkeepMultiplierPercent(getDouble(upkeepMultiplier, "percent"));
            villageEntity.setUpkeepMultiplierLevel(getInt(upkeepMultiplier, "level"));
        }

        villageEntity.setAnniversaryReward(parseAnniversaryReward(json.get("anniversaryReward"), context));
        villageEntity.setVillagerHints(parseTypedArray(json, "villagerHints", new StringParser(this)));
        // Video visibility depends on the block being present at all. Its flags are read only in
        // that case.
        if (json.has("influencersVideos")) {
            villageEntity.setShowInfluencerVideos(true);
            JsonObject influencersVideos = json.getAsJsonObject("influencersVideos");
            villageEntity.setHasNewInfluencerVideos(getBoolean(influencersVideos, "hasNew"));
            villageEntity.setPopScreenInfluencerVideos(getBoolean(influencersVideos, "popScreen"));
        } else {
            villageEntity.setShowInfluencerVideos(false);
        }

        // Without the key, the value is explicitly reset to false instead of being left at the
        // entity's default.
        if (json.has("hasAlliancePremium")) {
            villageEntity.setHasAlliancePremium(getBoolean(json, "hasAlliancePremium"));
        } else {
            villageEntity.setHasAlliancePremium(false);
        }

        villageEntity.setBlackMarketHealerActive(getBoolean(json, "blackMarketHealerActive"));
        // The popup is set only when the key exists. parsePopup returns null for a null object.
        if (json.has("popup")) {
            villageEntity.setPopup(parsePopup(json.getAsJsonObject("popup")));
        }

        // Dungeon is created only when the key exists, and only the hit count is read from it.
        if (json.has("dungeon")) {
            VillageEntity.Dungeon dungeon = new VillageEntity.Dungeon();
            JsonObject dungeonObj = json.getAsJsonObject("dungeon");
            dungeon.setHits(getInt(dungeonObj, "hits"));
            villageEntity.setDungeon(dungeon);
        }

        if (json.has("chatConfirmation")) {
            JsonObject object53 = json.getAsJsonObject("chatConfirmation");
            VillageEntity.ChatConfirmation chatConfirmation = parseChatConfirmation(object53);
            villageEntity.setChatConfirmation(chatConfirmation);
            // The confirmation is also published app-wide, so the latest village response replaces
            // the global value. A response without "chatConfirmation" leaves the previous global
            // value in place.
            PelriRelV6App.setChatConfirmation(chatConfirmation);
        }

        return villageEntity;
    }

    /**
     * Builds the era-restart reward. It returns null for null input, and each missing field
     * becomes 0 or null.
     */
    public final VillageEntity.RestartEraReward parseRestartEraReward(JsonObject json) {
        if (json == null) {
            return null;
        }

        VillageEntity.RestartEraReward entity = new VillageEntity.RestartEraReward();
        JsonPrimitive item = getPrimitive(json, "items");
        entity.setItems(item != null ? item.getAsInt() : 0);
        JsonPrimitive item2 = getPrimitive(json, "diamonds");
        entity.setDiamonds(item2 != null ? item2.getAsInt() : 0);
        JsonPrimitive item3 = getPrimitive(json, "title");
        entity.setTitle(item3 == null ? null : item3.getAsString());
        JsonPrimitive item4 = getPrimitive(json, "header");
        entity.setHeader(item4 == null ? null : item4.getAsString());
        JsonPrimitive item5 = getPrimitive(json, "description");
        entity.setDescription(item5 == null ? null : item5.getAsString());
        return entity;
    }

    /**
     * Reads one privacy setting entry. Missing fields become 0 or false, so an entry without
     * "value" counts as switched off.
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
     * Returns null when the named block is absent. Otherwise "show" and "hasNotification" default
     * to false.
     */
    public final VillageEntity.SideWidget parseSideWidget(JsonObject json, String str) {
        JsonObject object = getObject(json, str);
        if (object == null) {
            return null;
        }

        VillageEntity.SideWidget entity = new VillageEntity.SideWidget();
        JsonPrimitive primitive = getPrimitive(object, "show");
        entity.setShow(primitive != null ? primitive.getAsBoolean() : false);
        JsonPrimitive primitive2 = getPrimitive(object, "hasNotification");
        entity.setHasNotification(primitive2 != null ? primitive2.getAsBoolean() : false);
        return entity;
    }

    /**
     * Builds one widget panel from widgets[str], which must be present and must be an object. The
     * panel's has… flags are switched on as a side effect while its widgets are parsed, so they
     * only reflect widgets found in this panel.
     */
    public final VillageEntity.WidgetPanel parseWidgetPanel(JsonObject json, String str, final JsonDeserializationContext context) {
        JsonObject object = json.get(str).getAsJsonObject();
        final VillageEntity.WidgetPanel widgetPanel = new VillageEntity.WidgetPanel();
        JsonObject object2 = object.getAsJsonObject("config");
        // Without "config", the panel's config is null and the switch timing is not set.
        final VillageEntity.WidgetConfig widgetConfig = object2 == null ? null : new VillageEntity.WidgetConfig();

        if (object2 != null) {
            JsonPrimitive primitive = getPrimitive(object2, "switchSeconds");
            widgetConfig.setSwitchSeconds(primitive != null ? primitive.getAsInt() : 0);
            JsonPrimitive primitive2 = getPrimitive(object2, "offset");
            widgetConfig.setInitialSwitchSecondsOffset(primitive2 != null ? primitive2.getAsInt() : 0);
        }

        // The start index is set only when a widget key equals this value. String.equals(null) is
        // false, so if no "startFrom" string is read, no widget is marked as the start.
        final String string = getString(object2, "startFrom");
        widgetPanel.setConfig(widgetConfig);
        // A new anonymous parser is built for each call, so each panel gets its own index counter
        // starting at -1. The left and right panels number their widgets independently, and each
        // starts at 0.
        widgetPanel.setWidgets(parseList(json, str, new KeyedElementParser<VillageWidget>() {
            // This counter only matches a widget's position because parseList calls parse once per
            // element, in order. Widgets that come back as null, because their key is
            // unrecognised, still use up an index.
            public int index = -1;

            @Override
            public VillageWidget parse(JsonElement jsonElement) {
                // The index is incremented before use, so the first widget gets 0. For example, if
                // "startFrom" names the third entry, the start index becomes 2.
                int i29 = this.index + 1;
                this.index = i29;

                // The widget whose key matches "startFrom" is the one shown first
                if (key.equals(string)) {
                    widgetConfig.setWidgetStartIndex(i29);
                }

                JsonObject asJsonObject = jsonElement.getAsJsonObject();
                int key2 = -1;
                // The mapping runs in two stages. This switch turns the JSON key into a local
                // number, and the next switch builds the widget for that number. The numbers exist
                // only inside this method. Adding a widget means adding a case to both switches
                // with a number not already used.
                switch (key) {
                    case "customOffer":
                        key2 = 1;
                        break;
                    case "limitStartOffer":
                        key2 = 7;
                        break;
                    case "alliancePremium":
                        key2 = 17;
                        break;
                    case "customSpecialOffer":
                        key2 = 18;
                        break;
                    case "worldboss":
                        key2 = 21;
                        break;
                    case "retentionReward":
                        key2 = 14;
                        break;
                    case "tournaments":
                        key2 = 6;
                        break;
                    case "specialOfferNew":
                        key2 = 22;
                        break;
                    case "diamondDiscountPromo":
                        key2 = 28;
                        break;
                    case "customSlowPromotion":
                        key2 = 9;
                        break;
                    case "diamondSinkPromo":
                        key2 = 11;
                        break;
                    case "percentPriceOffPromo":
                        key2 = 12;
                        break;
                    case "privacySettingsReward":
                        key2 = 20;
                        break;
                    case "specialEventGift":
                        key2 = 15;
                        break;
                    case "valdaRix":
                        key2 = 3;
                        break;
                    case "specialHolidayEvent":
                        key2 = 0;
                        break;
                    case "travellingMerchant":
                        key2 = 27;
                        break;
                    case "nomadsInvasion":
                        key2 = 25;
                        break;
                    case "obmeZa":
                        key2 = 19;
                        break;
                    case "asYouWishPromotion":
                        key2 = 10;
                        break;
                    case "buildingsDiamondDiscountPromo":
                        key2 = 24;
                        break;
                    case "templeAmountPromo":
                        key2 = 26;
                        break;
                    case "emailConfirmationReward":
                        key2 = 2;
                        break;
                    case "purchasePromotion":
                        key2 = 16;
                        break;
                    case "warChildPromo":
                        key2 = 8;
                        break;
                    case "researchesDiamondDiscountPromo":
                        key2 = 5;
                        break;
                    case "gachaDiamondDiscountPromo":
                        key2 = 23;
                        break;
                    case "trainingsDiamondDiscountPromo":
                        key2 = 4;
                        break;
                    case "news":
                        key2 = 13;
                        break;
                }

                // Keys that matched no case stay at -1 and fall to the default branch, which
                // returns null for that entry.
                switch (key2) {
                    // Only some branches set widgetType themselves. The others leave it as the
                    // newly created widget object has it.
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
                    // Here hasTimer depends on whether "timeLeft" is present, not on its value. A
                    // timeLeft of 0 that is present still counts as a timer.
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
                    // This widget keeps timeLeft as an int, while most others read it as a long.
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
                    // Each panel flag is raised as soon as a matching widget is found. A panel
                    // that lacks the widget keeps the flag's default.
                    case 3: {
                        widgetPanel.setHasValdaRix(true);
                        ValdaRixWidget valdaRix = new ValdaRixWidget();
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        valdaRix.imageUrl = image == null ? null : image.getAsString();
                        return valdaRix;
                    }
                    // All diamond discount variants share one factory and differ only in the
                    // widget type. They always have a timer.
                    case 4:
                        return VillageParser.createDiamondDiscountPromo(VillageParser.this, asJsonObject, VillageWidget.Type.TRAININGS_DIAMOND_DISCOUNT_PROMO);
                    case 5:
                        return VillageParser.createDiamondDiscountPromo(VillageParser.this, asJsonObject, VillageWidget.Type.RESEARCHES_DIAMOND_DISCOUNT_PROMO);
                    case 6: {
                        widgetPanel.setHasTournament(true);
                        TournamentWidget tournament = new TournamentWidget();
                        JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                        tournament.timeLeft = timeLeft != null ? timeLeft.getAsInt() : 0;
                        return tournament;
                    }
                    // createPromotion reads "hasTimer" from the JSON, but this offer overrides it
                    // to true after the call.
                    case 7: {
                        widgetPanel.setHasLimitStartOffer(true);
                        PromotionData createPromotion = VillageParser.createPromotion(VillageParser.this, asJsonObject);
                        createPromotion.widgetType = VillageWidget.Type.SPECIAL_START_OFFER;
                        createPromotion.hasTimer = true;
                        return createPromotion;
                    }
                    // Like the custom offer, the timer here follows whether the "timeLeft" key is
                    // present.
                    case 8: {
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
                    // This promo always shows a timer, whatever the JSON says. A missing timeLeft
                    // is shown as 0.
                    case 9: {
                        CustomSlowPromoWidget customSlowPromo = new CustomSlowPromoWidget();
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        customSlowPromo.imageUrl = image == null ? null : image.getAsString();
                        JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                        customSlowPromo.timeLeft = timeLeft != null ? timeLeft.getAsLong() : 0L;
                        customSlowPromo.hasTimer = true;
                        return customSlowPromo;
                    }
                    // Unlike the fixed-timer promos, this dynamic offer takes hasTimer from the
                    // JSON and defaults to no timer.
                    case 10: {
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
                        // The payment package and intention id both come from the nested
                        // "extraInfo" object, not from the widget object itself.
                        dynamicPromotion.setProductSku(VillageParser.this.getString(extraInfo, "paymentPackage"));
                        dynamicPromotion.setIntentionId(VillageParser.this.getString(extraInfo, "intentionId"));
                        dynamicPromotion.widgetType = VillageWidget.Type.DYNAMIC_OFFER;
                        return dynamicPromotion;
                    }
                    case 11: {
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
                        NewsWidget newsWidget = new NewsWidget();
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        newsWidget.imageUrl = image == null ? null : image.getAsString();
                        return newsWidget;
                    }
                    // This widget keeps its timer as an int, while the diamond expiration below is
                    // a long.
                    case 14: {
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
                        // InfoTexts is always created, so the widget never holds null info texts.
                        // Individual texts can still be null.
                        ThreeDaysRewardWidget.InfoTexts infoTexts = new ThreeDaysRewardWidget.InfoTexts();
                        JsonPrimitive text1 = VillageParser.this.getPrimitive(translation, "text1");
                        infoTexts.setInfoText1(text1 == null ? null : text1.getAsString());
                        JsonPrimitive text2 = VillageParser.this.getPrimitive(translation, "text2");
                        infoTexts.setInfoText2(text2 == null ? null : text2.getAsString());
                        JsonPrimitive text3 = VillageParser.this.getPrimitive(translation, "text3");
                        infoTexts.setInfoText3(text3 == null ? null : text3.getAsString());
                        threeDaysReward.setInfoTexts(infoTexts);
                        JsonObject rewardObject = asJsonObject.getAsJsonObject("reward");
                        // Reward stays null without a "reward" object, and Diamond stays null
                        // without "diamonds". Items are read only when a reward object exists.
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
                            // The items parser is given the deserialization context, so item
                            // parsing goes through the same Gson setup as the whole response.
                            reward.setIoItems(VillageParser.this.parseTypedArray(rewardObject, "ioItems", new app.json.ImperialItemReader(context)));
                        }
                        threeDaysReward.setReward(reward);
                        return threeDaysReward;
                    }
                    case 15: {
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
                    // Unlike the start offers, this keeps the hasTimer value from the JSON and
                    // raises no panel flag.
                    case 16: {
                        PromotionData data = VillageParser.createPromotion(VillageParser.this, asJsonObject);
                        data.widgetType = VillageWidget.Type.PURCHASE_PROMOTION;
                        return data;
                    }
                    case 17: {
                        widgetPanel.setHasAlliancePremiumRewards(true);
                        AlliancePremiumRewardsWidget alliancePremiumRewards = new AlliancePremiumRewardsWidget();
                        JsonPrimitive image = VillageParser.this.getPrimitive(asJsonObject, "image");
                        alliancePremiumRewards.imageUrl = image == null ? null : image.getAsString();
                        JsonPrimitive timeLeft = VillageParser.this.getPrimitive(asJsonObject, "timeLeft");
                        alliancePremiumRewards.timeLeft = timeLeft != null ? timeLeft.getAsInt() : 0;
                        alliancePremiumRewards.hasTimer = true;
                        return alliancePremiumRewards;
                    }
                    // The timer follows whether "timeLeft" is present. forceLoad is also copied to
                    // the panel. If a panel somehow held two such widgets, the later one's value
                    // would win.
                    case 18: {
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
                    // The timer follows whether "timeLeft" is present and is kept as an int.
                    case 20: {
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
                        // The two settings are taken from fixed keys in "settingsList", not from
                        // its order. Each key must name an object, because parseSettingItem reads
                        // from it directly.
                        if (asJsonObject.has("settingsList")) {
                            JsonObject settingsList = asJsonObject.getAsJsonObject("settingsList");
                            privacySettings.setMailGameRelatedSettings(VillageParser.this.parseSettingItem(settingsList.getAsJsonObject(String.valueOf(3))));
                            privacySettings.setMailThirdPartySettings(VillageParser.this.parseSettingItem(settingsList.getAsJsonObject(String.valueOf(8))));
                        }
                        return privacySettings;
                    }
                    // Only time statuses 3 and 5 clear hasTimer. Every other status leaves
                    // hasTimer as the new WorldBoss has it.
                    case 21: {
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
                    // Same override as the older start offer: hasTimer is forced to true after
                    // createPromotion reads the JSON value.
                    case 22: {
                        widgetPanel.setHasLimitStartOfferNew(true);
                        PromotionData createPromotion2 = VillageParser.createPromotion(VillageParser.this, asJsonObject);
                        createPromotion2.widgetType = VillageWidget.Type.SPECIAL_START_OFFER_NEW;
                        createPromotion2.hasTimer = true;
                        return createPromotion2;
                    }
                    case 23:
                        return VillageParser.createDiamondDiscountPromo(VillageParser.this, asJsonObject, VillageWidget.Type.GACHA_DIAMOND_DISCOUNT_PROMO);
                    case 24:
                        return VillageParser.createDiamondDiscountPromo(VillageParser.this, asJsonObject, VillageWidget.Type.BUILDINGS_DIAMOND_DISCOUNT_PROMO);
                    // The timer is shown only for a positive timeLeft. A missing or zero value
                    // means no timer.
                    case 25: {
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
                        return VillageParser.createDiamondDiscountPromo(VillageParser.this, asJsonObject, VillageWidget.Type.TEMPLE_DIAMOND_DISCOUNT_PROMO);
                    // The merchant always has a timer, and it is kept as an int.
                    case 27: {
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
                    default:
                        return null;
                }
            }
        }));
        return widgetPanel;
    }

    /**
     * Returns null unless the element is a JSON object, which rules out missing, JSON null, arrays
     * and primitives. Sections whose keys are absent leave the entity's defaults.
     */
    public final AnniversaryRewardEntity parseAnniversaryReward(JsonElement element, final JsonDeserializationContext context) {
        if (element == null || !(element instanceof JsonObject)) {
            return null;
        }

        JsonObject asJsonObject = element.getAsJsonObject();
        AnniversaryRewardEntity anniversaryRewardEntity = new AnniversaryRewardEntity();

        if (asJsonObject.has("title")) {
            JsonPrimitive primitive = getPrimitive(asJsonObject, "title");
            anniversaryRewardEntity.setTitle(primitive == null ? null : primitive.getAsString());
        }

        if (asJsonObject.has("diamonds")) {
            JsonObject asJsonObject2 = asJsonObject.getAsJsonObject("diamonds");
            anniversaryRewardEntity.setDiamonds(getInt(asJsonObject2, "amount"));
            // The anniversary expirationTime is read as an int, while the three-day reward's
            // diamond expirationTime is a long.
            anniversaryRewardEntity.setDiamondsTime(getInt(asJsonObject2, "expirationTime"));
        }

        if (asJsonObject.has("resources")) {
            JsonObject asJsonObject3 = asJsonObject.getAsJsonObject("resources");
            anniversaryRewardEntity.setGold(getInt(asJsonObject3, "gold"));
            anniversaryRewardEntity.setWood(getInt(asJsonObject3, "wood"));
            anniversaryRewardEntity.setStone(getInt(asJsonObject3, "stone"));
            anniversaryRewardEntity.setIron(getInt(asJsonObject3, "iron"));
        }

        if (asJsonObject.has("ioItems")) {
            // Items are collected only when "ioItems" exists. Each one is built by the context as
            // an ImperialItem, so any adapter registered for that class applies.
            ArrayList arrayList = new ArrayList<>();
            parseCollection(asJsonObject, "ioItems", new ElementParser() {
                @Override
                public Serializable parse(JsonElement jsonElement) {
                    return (ImperialItem) context.deserialize(jsonElement, ImperialItem.class);
                }
            }, arrayList);
            anniversaryRewardEntity.setItems(arrayList);
        }

        // Each description must be a JSON primitive, because getAsString on an object or a
        // multi-element array throws.
        anniversaryRewardEntity.setDescriptions(parseTypedArray(asJsonObject, "descriptions", new ElementParser<String>() {
            @Override
            public String parse(JsonElement jsonElement) {
                return jsonElement.getAsString();
            }
        }));
        JsonPrimitive primitive3 = getPrimitive(asJsonObject, "image");
        anniversaryRewardEntity.setHeaderImage(primitive3 == null ? null : primitive3.getAsString());
        JsonPrimitive primitive4 = getPrimitive(asJsonObject, "rewardsInfo");
        anniversaryRewardEntity.setRewardInfo(primitive4 == null ? null : primitive4.getAsString());
        return anniversaryRewardEntity;
    }

    /**
     * Called only when "chatConfirmation" exists. The server key really is spelled "disclamer", so
     * correcting the spelling here would stop the disclaimer from being read.
     */
    public final VillageEntity.ChatConfirmation parseChatConfirmation(JsonObject jsonObject) {
        VillageEntity.ChatConfirmation chatConfirmation = new VillageEntity.ChatConfirmation();
        JsonPrimitive primitive = getPrimitive(jsonObject, "accepted");
        chatConfirmation.setAccepted(primitive != null ? primitive.getAsBoolean() : false);
        JsonPrimitive primitive2 = getPrimitive(jsonObject, "disclamer");
        chatConfirmation.setDisclaimer(primitive2 == null ? null : primitive2.getAsString());
        JsonPrimitive primitive3 = getPrimitive(jsonObject, "banner");
        chatConfirmation.setBanner(primitive3 == null ? null : primitive3.getAsString());
        JsonPrimitive primitive4 = getPrimitive(jsonObject, "checkboxText");
        chatConfirmation.setCheckBoxText(primitive4 == null ? null : primitive4.getAsString());
        JsonPrimitive primitive5 = getPrimitive(jsonObject, "buttonText");
        chatConfirmation.setButtonText(primitive5 == null ? null : primitive5.getAsString());
        return chatConfirmation;
    }

    /**
     * Builds the popup, returning null for null input. The JSON keys mix spellings
     * ("headImageUrl", "headerActionUrl", "imageURL", "actionURL"), and each must match the server
     * exactly.
     */
    public final VillageEntity.Popup parsePopup(JsonObject json) {
        if (json == null) {
            return null;
        }

        VillageEntity.Popup popup = new VillageEntity.Popup();
        JsonPrimitive title = getPrimitive(json, "title");
        popup.setTitle(title == null ? null : title.getAsString());
        JsonPrimitive headerImageURL = getPrimitive(json, "headImageUrl");
        popup.setHeaderImageUrl(headerImageURL == null ? null : headerImageURL.getAsString());
        JsonPrimitive headerActionURL = getPrimitive(json, "headerActionUrl");
        popup.setHeaderActionUrl(headerActionURL == null ? null : headerActionURL.getAsString());
        JsonPrimitive text = getPrimitive(json, "text");
        popup.setText(text == null ? null : text.getAsString());

        // Button info is written only when "button" exists. A popup without it leaves the button
        // at the popup's default.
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

        JsonPrimitive footerText = getPrimitive(json, "footer");
        popup.setFooterText((footerText == null ? null : footerText.getAsString()));
        return popup;
    }

    /**
     * Builds relics from "newRelics" through the Gson context. It returns null for null input, and
     * null list or map elements stay null.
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

                // The anonymous TypeToken captures Relic as the target type. For this non-generic
                // class, that behaves the same as passing Relic.class.
                return (Relic) context.deserialize(jsonElement, new TypeToken<Relic>() {
                }.getType());
            }
        });

        if (relicArr != null) {
            // Arrays.asList is fixed-size, so it is copied into an ArrayList to give the entity a
            // list that can grow. Without a "list" array, the entity keeps its default list.
            relics.setList(new ArrayList<>(Arrays.asList(relicArr)));
        }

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
        // A missing "totem" gives json.get null, and the Gson context then deserializes it to
        // null.
        relics.setTotem((Totem) context.deserialize(jsonObject.get("totem"), new TypeToken<Totem>() {
        }.getType()));
        return relics;
    }

    /**
     * Shared builder for the start and purchase promotions. hasTimer comes from the JSON and
     * defaults to false, so callers that always need a timer must set it afterwards.
     */
    public static PromotionData createPromotion(VillageParser villageParser, JsonObject jsonObject) {
        // A null parser fails here with an exception, before any field is read.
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
        JsonObject object = villageParser.getObject(jsonObject, "bonusPercent");
        // bonusPercent stays null without the "bonusPercent" object. The diamond and chest
        // percents are kept as strings.
        PromotionData.BonusPercent data = null;
        if (object != null) {
            data = new PromotionData.BonusPercent();
            JsonPrimitive diamonds = villageParser.getPrimitive(object, "diamonds");
            data.setDiamonds(diamonds == null ? null : diamonds.getAsString());
            JsonPrimitive chest = villageParser.getPrimitive(object, "chest");
            data.setChest(chest == null ? null : chest.getAsString());
        }
        promotionData.setBonusPercent(data);
        return promotionData;
    }

    /**
     * Builds every diamond discount variant, with the caller supplying the type. The percent is
     * passed through as a string, and hasTimer is always true whatever the JSON holds.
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
