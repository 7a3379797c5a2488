/*
 * Holds the village screen state as a tree of plain data objects. VillageEntity carries the
 * top-level flags, counters, messages and coordinates, and its nested static classes hold grouped
 * parts such as buildings, resources, holdings, widget panels, missions, popups and registration
 * details. Values arrive through setters and leave through getters that hand back the stored
 * values and references unchanged, with no copying or validation, so unset object fields read as
 * null and unset numbers as zero. Beyond plain access, the code derives only a few answers: the
 * two holdings hasItems checks, WidgetPanel.hasWidgets, the fixed type codes of the selectable
 * holding items, and the mapping of Missions' attack timers and lists onto MissionRewards. Every
 * nested class implements Serializable, and many declare a fixed serialVersionUID.
 */
package org.pelrirel.android.v6.mvc.entity.village;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import app.model.mission.MissionRewards;
import model.selectable.BasicSelectable;
import model.selectable.DetailedSelectable;

import org.pelrirel.android.v6.mvc.entity.anniversaryReward.AnniversaryRewardEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;
import org.pelrirel.android.v6.mvc.entity.crafting.Totem;
import org.pelrirel.android.v6.mvc.entity.missions.IMissionItem;
import org.pelrirel.android.v6.mvc.entity.missions.MissionsAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.village.widgets.WorldBoss;

/**
 * Extends MissionsAbstractEntity and overrides its getMissions to return the missions field; the
 * rest of the class is fields with their accessors, so each new value needs its own field plus
 * whichever getter or setter callers use.
 */
public class VillageEntity extends MissionsAbstractEntity {
	/**
	 * Null until setActsOfRulling runs, since nothing here initializes it; readers of
	 * getActsOfRulling must allow for null.
	 */
	private ActsOfRulling actsOfRulling;
	/**
	 * Stored as the exact array passed to setAnimations, so later edits the caller makes to its
	 * elements also show up here.
	 */
	private AnimationsItem[] animations;
	/**
	 * Typed by the nested ViewConfig of ZendaZoEntity, so this entity depends on that class for
	 * the shape of its view configuration.
	 */
	private ZendaZoEntity.ViewConfig viewConfig;
	private String background;
	/**
	 * getBuildings returns this same array without copying, so callers must handle a null array as
	 * well as one of zero length.
	 */
	private BuildingsItem[] buildings;
	private String name;
	private AnniversaryRewardEntity anniversaryReward;
	private RestartEraReward restartEraReward;
	private boolean hasAnyBarrackBuilt;
	/**
	 * The city coordinates are plain ints that read as 0 until setCityX and setCityY are called,
	 * so 0 cannot tell "unset" apart from a real origin.
	 */
	private int cityX;
	private int cityY;
	/**
	 * Shared by reference with whoever called setVillagerHints; editing an element through
	 * getVillagerHints changes what every other reader sees.
	 */
	private String[] villagerHints;
	/**
	 * dailyMissions, tenHoursIncome and wheelOfFortune share the SideWidget type, which holds only
	 * a show flag and a notification flag.
	 */
	private SideWidget dailyMissions;
	private SideWidget tenHoursIncome;
	private SignWithPartnerData signWithPartnerData;
	/**
	 * The left and right panels use the same WidgetPanel type, and each carries its own widget
	 * array, rotation config and display flags independently of the other.
	 */
	private WidgetPanel leftWidgets;
	private WidgetPanel rightWidgets;
	private boolean hasNews;
	private boolean hasPollGlow;
	private boolean hasPoll;
	private ChatConfirmation chatConfirmation;
	/**
	 * Splits into an alliance group and a personal group, and each group answers its own hasItems
	 * test.
	 */
	private Holdings holdings;
	private SideWidget wheelOfFortune;
	private Dungeon dungeon;
	/**
	 * These three nomad booleans are independent fields. Nothing here keeps them consistent with
	 * one another, so any combination the setters produce is what readers get.
	 */
	private boolean isNomadsEnded;
	private boolean isNomadsInvasion;
	private boolean isNomadsStarted;
	/**
	 * Null until setResources runs; the amounts and limit flags live inside the Resources object,
	 * not on this class.
	 */
	private Resources resources;
	private boolean isInVacationMode;
	/**
	 * Kept as the string exactly as supplied and never parsed here, so its format is whatever
	 * setVacationModeEndDate received.
	 */
	private String vacationModeEndDate;
	/**
	 * A long, so sizes beyond the int range fit; it is written by setTotalSize, which sits further
	 * down the class among the nested types.
	 */
	private long totalSize;
	/**
	 * Stored as text with no parsing or time-zone handling in this class.
	 */
	private String serverDate;
	private int villageId;
	private int playerId;
	private boolean hasSecondPurchaseBonus;
	/**
	 * A BottomMenuHint with goal, id, tab, timing values and a url; null when no hint was set.
	 */
	private BottomMenuHint questHint;
	private int governmentId;
	/**
	 * SimpleResourcesEntity comes from the common package; this field only stores the reference
	 * passed to setRateAppReward.
	 */
	private SimpleResourcesEntity rateAppReward;
	private boolean rateAppNoReward;
	private boolean rateAppShowGoogleRate;
	private TabBar tabBar;
	private int rulesId;
	/**
	 * Read back through isRealmLocked rather than a getter named after the field, and written by
	 * setIsLocked, so a search by field name finds only one of them.
	 */
	private boolean isLocked;
	private boolean isPollSmallScreen;
	/**
	 * A raw int with no range check here; 0 when never set.
	 */
	private int villageType;
	private boolean isNewRealm;
	private boolean hasItemShop;
	private boolean hasTimelineNotification;
	/**
	 * Each DownloadItem keeps its version and size as strings; the array itself is stored and
	 * returned without copying.
	 */
	private DownloadItem[] downloads;
	private boolean canStopVacationMode;
	/**
	 * A string, while the related attack coefficient below is an int; neither is derived from the
	 * other.
	 */
	private String nomadThreatLevel;
	private int nomadAttackCoef;
	private boolean hasChangeRealm;
	private boolean blackMarketHealerActive;
	private boolean forcePollsScreenLoad;
	private int userId;
	/**
	 * The message fields from here on hold text exactly as given, and each reads as null until its
	 * setter runs.
	 */
	private String updateAppMessage;
	private String guestRegisterMessage;
	private String governmentReminderMessage;
	private String welcomeBackMessage;
	private String newRealmPromotionMessage;
	private String nomadsEndedMessage;
	private boolean popScreenInfluencerVideos;
	/**
	 * Null until setCydeNexInfo runs; the object holds a countdown, a claim flag and a step
	 * number.
	 */
	private CydeNexInfo cydeNexInfo;
	private boolean hasReturningEmperor;
	private GreatTempleInfo greatTempleInfo;
	private TimelineNotificationData timelineNotificationData;
	private boolean isBannedInChat;
	/**
	 * Relics groups a list of Relic objects, a Totem and a map of RelicInfo keyed by string.
	 */
	private Relics newRelics;
	private boolean showInfluencerVideos;
	private TimedDiamonds timedDiamonds;
	private BarbarianSpecialOfferEntity barbarianSpecialOfferEntity;
	private boolean hasNewInfluencerVideos;
	private boolean hasNewRealmForPromotion;
	private boolean showActivityLog;
	private int newRealmId;
	private boolean hasInvites;
	private boolean hasInviteLink;
	private boolean hasAlliancePremium;
	private boolean hasAlliance;
	/**
	 * Declared as the MissionRewards interface, so it can hold a VillageEntity.Missions or any
	 * other implementation handed to setMissions.
	 */
	private MissionRewards missions;
	private boolean hasNewBank;
	/**
	 * An int count that defaults to 0; nothing here stops negative values.
	 */
	private int unreadMessagesCount;
	private boolean success;
	/**
	 * The upkeep level and upkeep percent are stored separately; neither is computed from the
	 * other in this class.
	 */
	private int upkeepMultiplierLevel;
	/**
	 * getAvailableChats returns this same map, so entries a caller adds or removes show up for
	 * every later reader.
	 */
	private Map<String, String> availableChats;
	private Popup popup;
	private FyberInfo fyberInfo;
	private double upkeepMultiplierPercent;
	private Tavern tavern;
	private WorldBoss worldBoss;
	private int islandId;
	private Registration registration;
	private ExternalLogin externalLogin;
	private boolean flagFour;
	private String campaignName;

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}

	public void setViewConfig(ZendaZoEntity.ViewConfig viewConfig) {
		this.viewConfig = viewConfig;
	}

	public ZendaZoEntity.ViewConfig getViewConfig() {
		return viewConfig;
	}

	public void setAnimations(AnimationsItem[] animations) {
		this.animations = animations;
	}

	public ActsOfRulling getActsOfRulling() {
		return actsOfRulling;
	}

	public BuildingsItem[] getBuildings() {
		return buildings;
	}

	public String getBackground() {
		return background;
	}

	public AnniversaryRewardEntity getAnniversaryReward() {
		return anniversaryReward;
	}

	public void setTimelineNotificationData(
			TimelineNotificationData timelineNotificationData) {
		this.timelineNotificationData = timelineNotificationData;
	}

	public void setHasTimelineNotification(boolean hasTimelineNotification) {
		this.hasTimelineNotification = hasTimelineNotification;
	}

	public Relics getNewRelics() {
		return newRelics;
	}

	public int getCityX() {
		return cityX;
	}

	public String[] getVillagerHints() {
		return villagerHints;
	}

	public SideWidget getDailyMissions() {
		return dailyMissions;
	}

	public void setSignWithPartnerData(
			SignWithPartnerData signWithPartnerData) {
		this.signWithPartnerData = signWithPartnerData;
	}

	public WidgetPanel getLeftWidgets() {
		return leftWidgets;
	}

	public void setTenHoursIncome(SideWidget tenHoursIncome) {
		this.tenHoursIncome = tenHoursIncome;
	}

	public ChatConfirmation getChatConfirmation() {
		return chatConfirmation;
	}

	public Holdings getHoldings() {
		return holdings;
	}

	public void setWheelOfFortune(SideWidget wheelOfFortune) {
		this.wheelOfFortune = wheelOfFortune;
	}

	public SideWidget getWheelOfFortune() {
		return wheelOfFortune;
	}

	public Dungeon getDungeon() {
		return dungeon;
	}

	public void setResources(Resources resources) {
		this.resources = resources;
	}

	public Resources getResources() {
		return resources;
	}

	public String getVacationModeEndDate() {
		return vacationModeEndDate;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setVillageId(int villageId) {
		this.villageId = villageId;
	}

	public BottomMenuHint getQuestHint() {
		return questHint;
	}

	public SimpleResourcesEntity getRateAppReward() {
		return rateAppReward;
	}

	public boolean isRateAppNoReward() {
		return rateAppNoReward;
	}

	public TabBar getTabBar() {
		return tabBar;
	}

	public boolean isNewRealm() {
		return isNewRealm;
	}

	public boolean hasItemShop() {
		return hasItemShop;
	}

	public void setCanStopVacationMode(boolean canStopVacationMode) {
		this.canStopVacationMode = canStopVacationMode;
	}

	public void setNomadThreatLevel(String nomadThreatLevel) {
		this.nomadThreatLevel = nomadThreatLevel;
	}

	public int getNomadAttackCoef() {
		return nomadAttackCoef;
	}

	public void setHasChangeRealm(boolean hasChangeRealm) {
		this.hasChangeRealm = hasChangeRealm;
	}

	public void setForcePollsScreenLoad(boolean forcePollsScreenLoad) {
		this.forcePollsScreenLoad = forcePollsScreenLoad;
	}

	public int getVillageType() {
		return villageType;
	}

	public void setUpdateAppMessage(String updateAppMessage) {
		this.updateAppMessage = updateAppMessage;
	}

	public void setGuestRegisterMessage(String guestRegisterMessage) {
		this.guestRegisterMessage = guestRegisterMessage;
	}

	public void setRegistration(Registration registration) {
		this.registration = registration;
	}

	public void setGovernmentReminderMessage(String governmentReminderMessage) {
		this.governmentReminderMessage = governmentReminderMessage;
	}

	public boolean isPopScreenInfluencerVideos() {
		return popScreenInfluencerVideos;
	}

	public CydeNexInfo getCydeNexInfo() {
		return cydeNexInfo;
	}

	public boolean hasReturningEmperor() {
		return hasReturningEmperor;
	}

	public GreatTempleInfo getGreatTempleInfo() {
		return greatTempleInfo;
	}

	public void setIsBannedInChat(boolean isBannedInChat) {
		this.isBannedInChat = isBannedInChat;
	}

	/**
	 * Shares its name with the field it returns, which Java allows because methods and fields are
	 * looked up separately.
	 */
	public boolean showInfluencerVideos() {
		return showInfluencerVideos;
	}

	public TimedDiamonds getTimedDiamonds() {
		return timedDiamonds;
	}

	public BarbarianSpecialOfferEntity getBarbarianSpecialOfferEntity() {
		return barbarianSpecialOfferEntity;
	}

	public void setHasNewInfluencerVideos(boolean hasNewInfluencerVideos) {
		this.hasNewInfluencerVideos = hasNewInfluencerVideos;
	}

	public boolean showActivityLog() {
		return showActivityLog;
	}

	public void setHasAlliance(boolean hasAlliance) {
		this.hasAlliance = hasAlliance;
	}

	public void setHasItemShop(boolean hasItemShop) {
		this.hasItemShop = hasItemShop;
	}

	public void setHasAlliancePremium(boolean hasAlliancePremium) {
		this.hasAlliancePremium = hasAlliancePremium;
	}

	public void setIsPollSmallScreen(boolean isPollSmallScreen) {
		this.isPollSmallScreen = isPollSmallScreen;
	}

	public void setVillageType(int villageType) {
		this.villageType = villageType;
	}

	/**
	 * Satisfies the MissionsAbstractEntity contract by returning the field as stored; null
	 * whenever setMissions was never called.
	 */
	@Override
	public MissionRewards getMissions() {
		return missions;
	}

	public int getUnreadMessagesCount() {
		return unreadMessagesCount;
	}

	public boolean hasInviteLink() {
		return hasInviteLink;
	}

	public void setDungeon(Dungeon dungeon) {
		this.dungeon = dungeon;
	}

	public int getVillageId() {
		return villageId;
	}

	public double getUpkeepMultiplierPercent() {
		return upkeepMultiplierPercent;
	}

	public int getUpkeepMultiplierLevel() {
		return upkeepMultiplierLevel;
	}

	public boolean hasNews() {
		return hasNews;
	}

	public String getNomadThreatLevel() {
		return nomadThreatLevel;
	}

	public int getCityY() {
		return cityY;
	}

	public boolean hasPollGlow() {
		return hasPollGlow;
	}

	public boolean hasPoll() {
		return hasPoll;
	}

	public void setCityX(int cityX) {
		this.cityX = cityX;
	}

	public boolean isBannedInChat() {
		return isBannedInChat;
	}

	/**
	 * No copy is made, so the returned map is the live one held by this entity.
	 */
	public Map<String, String> getAvailableChats() {
		return availableChats;
	}

	public boolean isNomadsEnded() {
		return isNomadsEnded;
	}

	public boolean hasNewRealmForPromotion() {
		return hasNewRealmForPromotion;
	}

	public boolean hasInvites() {
		return hasInvites;
	}

	public boolean isNomadsInvasion() {
		return isNomadsInvasion;
	}

	public String getServerDate() {
		return serverDate;
	}

	public int getPlayerId() {
		return playerId;
	}

	public boolean hasSecondPurchaseBonus() {
		return hasSecondPurchaseBonus;
	}

	public String getGuestRegisterMessage() {
		return guestRegisterMessage;
	}

	public int getRulesId() {
		return rulesId;
	}

	public int getGovernmentId() {
		return governmentId;
	}

	public boolean hasNewBank() {
		return hasNewBank;
	}

	public DownloadItem[] getDownloads() {
		return downloads;
	}

	public String getNewRealmPromotionMessage() {
		return newRealmPromotionMessage;
	}

	public WidgetPanel getRightWidgets() {
		return rightWidgets;
	}

	public String getUpdateAppMessage() {
		return updateAppMessage;
	}

	public String getWelcomeBackMessage() {
		return welcomeBackMessage;
	}

	public String getNomadsEndedMessage() {
		return nomadsEndedMessage;
	}

	public boolean isForcePollsScreenLoad() {
		return forcePollsScreenLoad;
	}

	public boolean hasAlliance() {
		return hasAlliance;
	}

	public boolean hasAlliancePremium() {
		return hasAlliancePremium;
	}

	/**
	 * Uses a get prefix for a boolean, unlike the is and has accessors around it; match this name
	 * when calling it.
	 */
	public boolean getCanStopVacationMode() {
		return canStopVacationMode;
	}

	public void setMissions(MissionRewards missions) {
		this.missions = missions;
	}

	/**
	 * Replaces the whole panel reference rather than merging flags into an existing panel.
	 */
	public void setLeftWidgets(WidgetPanel panel) {
		this.leftWidgets = panel;
	}

	public void setRightWidgets(WidgetPanel panel) {
		this.rightWidgets = panel;
	}

	public String getGovernmentReminderMessage() {
		return governmentReminderMessage;
	}

	public FyberInfo getFyberInfo() {
		return fyberInfo;
	}

	public RestartEraReward getRestartEraReward() {
		return restartEraReward;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setHasNews(boolean hasNews) {
		this.hasNews = hasNews;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public void setBuildings(BuildingsItem[] items) {
		this.buildings = items;
	}

	public void setShowActivityLog(boolean showActivityLog) {
		this.showActivityLog = showActivityLog;
	}

	public void setIsNomadsInvasion(boolean isNomadsInvasion) {
		this.isNomadsInvasion = isNomadsInvasion;
	}

	public boolean isRateAppShowGoogleRate() {
		return rateAppShowGoogleRate;
	}

	public int getNewRealmId() {
		return newRealmId;
	}

	public Popup getPopup() {
		return popup;
	}

	public void setGreatTempleInfo(GreatTempleInfo greatTempleInfo) {
		this.greatTempleInfo = greatTempleInfo;
	}

	public SignWithPartnerData getSignWithPartnerData() {
		return signWithPartnerData;
	}

	public void setChatConfirmation(ChatConfirmation chatConfirmation) {
		this.chatConfirmation = chatConfirmation;
	}

	public void setAnniversaryReward(AnniversaryRewardEntity anniversaryReward) {
		this.anniversaryReward = anniversaryReward;
	}

	public boolean isPollSmallScreen() {
		return isPollSmallScreen;
	}

	public void setVacationModeEndDate(String vacationModeEndDate) {
		this.vacationModeEndDate = vacationModeEndDate;
	}

	public void setHasSecondPurchaseBonus(boolean hasSecondPurchaseBonus) {
		this.hasSecondPurchaseBonus = hasSecondPurchaseBonus;
	}

	public void setQuestHint(BottomMenuHint questHint) {
		this.questHint = questHint;
	}

	public void setUpkeepMultiplierPercent(double upkeepMultiplierPercent) {
		this.upkeepMultiplierPercent = upkeepMultiplierPercent;
	}

	public void setAvailableChats(Map<String, String> availableChats) {
		this.availableChats = availableChats;
	}

	public void setTavern(Tavern tavern) {
		this.tavern = tavern;
	}

	public void setRateAppNoReward(boolean rateAppNoReward) {
		this.rateAppNoReward = rateAppNoReward;
	}

	public void setHoldings(Holdings holdings) {
		this.holdings = holdings;
	}

	public void setIsLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	public void setRestartEraReward(RestartEraReward restartEraReward) {
		this.restartEraReward = restartEraReward;
	}

	public void setBarbarianSpecialOfferEntity(BarbarianSpecialOfferEntity barbarianSpecialOfferEntity) {
		this.barbarianSpecialOfferEntity = barbarianSpecialOfferEntity;
	}

	public SideWidget getTenHoursIncome() {
		return tenHoursIncome;
	}

	public void setNewRelics(Relics newRelics) {
		this.newRelics = newRelics;
	}

	public void setRulesId(int rulesId) {
		this.rulesId = rulesId;
	}

	public boolean blackMarketHealerActive() {
		return blackMarketHealerActive;
	}

	/**
	 * Overwrites the stored coefficient with no bounds check.
	 */
	public void setNomadAttackCoef(int coef) {
		this.nomadAttackCoef = coef;
	}

	public String getName() {
		return name;
	}

	public void setRateAppReward(SimpleResourcesEntity rateAppReward) {
		this.rateAppReward = rateAppReward;
	}

	public void setDownloads(DownloadItem[] downloads) {
		this.downloads = downloads;
	}

	public void setUpkeepMultiplierLevel(int upkeepMultiplierLevel) {
		this.upkeepMultiplierLevel = upkeepMultiplierLevel;
	}

	public void setHasInviteLink(boolean hasInviteLink) {
		this.hasInviteLink = hasInviteLink;
	}

	public void setTabBar(TabBar tabBar) {
		this.tabBar = tabBar;
	}

	public boolean hasChangeRealm() {
		return hasChangeRealm;
	}

	public void setIsNomadsEnded(boolean isNomadsEnded) {
		this.isNomadsEnded = isNomadsEnded;
	}

	public void setHasInvites(boolean hasInvites) {
		this.hasInvites = hasInvites;
	}

	public void setCityY(int cityY) {
		this.cityY = cityY;
	}

	public void setHasNewBank(boolean hasNewBank) {
		this.hasNewBank = hasNewBank;
	}

	public boolean isNomadsStarted() {
		return isNomadsStarted;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setWelcomeBackMessage(String welcomeBackMessage) {
		this.welcomeBackMessage = welcomeBackMessage;
	}

	public void setNomadsEndedMessage(String nomadsEndedMessage) {
		this.nomadsEndedMessage = nomadsEndedMessage;
	}

	public void setHasPoll(boolean hasPoll) {
		this.hasPoll = hasPoll;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setActsOfRulling(ActsOfRulling actsOfRulling) {
		this.actsOfRulling = actsOfRulling;
	}

	public void setGovernmentId(int governmentId) {
		this.governmentId = governmentId;
	}

	public void setHasNewRealmForPromotion(boolean hasNewRealmForPromotion) {
		this.hasNewRealmForPromotion = hasNewRealmForPromotion;
	}

	public void setRateAppShowGoogleRate(boolean rateAppShowGoogleRate) {
		this.rateAppShowGoogleRate = rateAppShowGoogleRate;
	}

	public Tavern getTavern() {
		return tavern;
	}

	public void setIsNomadsStarted(boolean isNomadsStarted) {
		this.isNomadsStarted = isNomadsStarted;
	}

	public void setVillagerHints(String[] villagerHints) {
		this.villagerHints = villagerHints;
	}

	public void setDailyMissions(SideWidget dailyMissions) {
		this.dailyMissions = dailyMissions;
	}

	public void setIsNewRealm(boolean isNewRealm) {
		this.isNewRealm = isNewRealm;
	}

	public void setNewRealmId(int newRealmId) {
		this.newRealmId = newRealmId;
	}

	public void setNewRealmPromotionMessage(String newRealmPromotionMessage) {
		this.newRealmPromotionMessage = newRealmPromotionMessage;
	}

	public void setFyberInfo(FyberInfo fyberInfo) {
		this.fyberInfo = fyberInfo;
	}

	public void setCydeNexInfo(CydeNexInfo cydeNexInfo) {
		this.cydeNexInfo = cydeNexInfo;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public void setHasAnyBarrackBuilt(boolean hasAnyBarrackBuilt) {
		this.hasAnyBarrackBuilt = hasAnyBarrackBuilt;
	}

	public void setPopScreenInfluencerVideos(boolean popScreenInfluencerVideos) {
		this.popScreenInfluencerVideos = popScreenInfluencerVideos;
	}

	public void setPopup(Popup popup) {
		this.popup = popup;
	}

	public void setServerDate(String serverDate) {
		this.serverDate = serverDate;
	}

	public void setShowInfluencerVideos(boolean showInfluencerVideos) {
		this.showInfluencerVideos = showInfluencerVideos;
	}

	public void setHasPollGlow(boolean hasPollGlow) {
		this.hasPollGlow = hasPollGlow;
	}

	public void setHasReturningEmperor(boolean hasReturningEmperor) {
		this.hasReturningEmperor = hasReturningEmperor;
	}

	public void setTimedDiamonds(TimedDiamonds timedDiamonds) {
		this.timedDiamonds = timedDiamonds;
	}

	public void setIsInVacationMode(boolean isInVacationMode) {
		this.isInVacationMode = isInVacationMode;
	}

	public void setUnreadMessagesCount(int unreadMessagesCount) {
		this.unreadMessagesCount = unreadMessagesCount;
	}

	public void setBlackMarketHealerActive(boolean blackMarketHealerActive) {
		this.blackMarketHealerActive = blackMarketHealerActive;
	}

	/**
	 * Describes one building on the village view: its position, badge position, image, level,
	 * stage, clickability and two separate countdowns.
	 */
	public static class BuildingsItem implements Serializable {
		/**
		 * Fixed stream identifier. Leaving it unchanged lets older serialized copies keep loading
		 * after compatible field changes; changing it makes them fail to read.
		 */
		private static final long serialVersionUID = 2592240037079139491L;
		private int badgeX;
		private int badgeY;
		private int buildingTypeId;
		private String img;
		private boolean isNotClickable;
		/**
		 * The level is a string, not a number, so comparing levels needs parsing by the caller.
		 */
		private String level;
		/**
		 * A separate countdown from timeLeft below; each has its own getter and setter, and
		 * neither updates the other.
		 */
		private long researchTimeLeft;
		private int x;
		private int y;
		/**
		 * Holds the view string given to setView.
		 */
		private String view;
		private String stage;
		private long timeLeft;

		public String getLevel() {
			return level;
		}

		public long getTimeLeft() {
			return timeLeft;
		}

		public void setTimeLeft(long timeLeft) {
			this.timeLeft = timeLeft;
		}

		public String getStage() {
			return stage;
		}

		public void setStage(String stage) {
			this.stage = stage;
		}

		public int getBuildingTypeId() {
			return buildingTypeId;
		}

		public String getImg() {
			return img;
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}

		public boolean isNotClickable() {
			return isNotClickable;
		}

		public int getBadgeX() {
			return badgeX;
		}

		public int getBadgeY() {
			return badgeY;
		}

		public void setView(String view) {
			this.view = view;
		}

		public void setX(int x) {
			this.x = x;
		}

		public void setY(int y) {
			this.y = y;
		}

		public void setBuildingTypeId(int buildingTypeId) {
			this.buildingTypeId = buildingTypeId;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public void setIsNotClickable(boolean isNotClickable) {
			this.isNotClickable = isNotClickable;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setBadgeX(int badgeX) {
			this.badgeX = badgeX;
		}

		public void setBadgeY(int badgeY) {
			this.badgeY = badgeY;
		}

		public long getResearchTimeLeft() {
			return researchTimeLeft;
		}

		public void setResearchTimeLeft(long researchTimeLeft) {
			this.researchTimeLeft = researchTimeLeft;
		}
	}

	/**
	 * Carries only a hit count. Its field is declared after the accessors, which Java allows, and
	 * reads as 0 until setHits runs.
	 */
	public static class Dungeon implements Serializable {
		public void setHits(int hits) {
			this.hits = hits;
		}

		public int getHits() {
			return this.hits;
		}

		private int hits;
	}

	/**
	 * No serialVersionUID is declared, so Java computes one from the class shape; adding or
	 * removing a member changes that value and breaks reading of older serialized forms.
	 */
	public static class FyberInfo implements Serializable {
		private boolean canView;
		private int amountCanClaim;

		public boolean isCanView() {
			return canView;
		}

		public int getAmountCanClaim() {
			return amountCanClaim;
		}

		public void setCanView(boolean canView) {
			this.canView = canView;
		}

		public void setAmountCanClaim(int amountCanClaim) {
			this.amountCanClaim = amountCanClaim;
		}
	}

	/**
	 * Groups holdings by owner: alliance castles and rally points, and personal colonies, posts,
	 * provinces and vassals.
	 */
	public static class Holdings implements Serializable {
		private static final long serialVersionUID = -5139715384052125481L;
		/**
		 * Stored independently of the two groups; a true value does not empty the alliance arrays
		 * here.
		 */
		private boolean hasHiddenAllianceHoldings;
		private Alliance alliance;
		private Personal personal;

		public Alliance getAlliance() {
			return alliance;
		}

		public Personal getPersonal() {
			return personal;
		}

		public boolean hasHiddenAllianceHoldings() {
			return hasHiddenAllianceHoldings;
		}

		public void setAlliance(Alliance alliance) {
			this.alliance = alliance;
		}

		public void setHasHiddenAllianceHoldings(boolean hasHiddenAllianceHoldings) {
			this.hasHiddenAllianceHoldings = hasHiddenAllianceHoldings;
		}

		public void setPersonal(Personal personal) {
			this.personal = personal;
		}

		/**
		 * Alliance-owned holdings, kept as two arrays of DetailedSelectable items.
		 */
		public static class Alliance implements Serializable {
			private static final long serialVersionUID = -7719629879305921521L;
			private CastlesItem[] castles;
			private RallyPointsItem[] rallyPoints;

			public CastlesItem[] getCastles() {
				return castles;
			}

			public RallyPointsItem[] getRallyPoints() {
				return rallyPoints;
			}

			public void setCastles(CastlesItem[] castles) {
				this.castles = castles;
			}

			public void setRallyPoints(RallyPointsItem[] rallyPoints) {
				this.rallyPoints = rallyPoints;
			}

			/**
			 * True when either array exists and has at least one element, and a null array counts
			 * as empty. Example: castles null with one rally point gives true, while both null or
			 * both of length 0 gives false.
			 */
			public boolean hasItems() {
				return (castles != null && castles.length > 0)
						|| (rallyPoints != null && rallyPoints.length > 0);
			}

			/**
			 * Implements DetailedSelectable, so besides id, number and type it exposes army size,
			 * distance, name and fortress state.
			 */
			public static class RallyPointsItem implements Serializable, DetailedSelectable {
				private static final long serialVersionUID = -3537170833620507324L;
				private int army;
				private int distance;
				private boolean hasFortress;
				private int id;
				private String name;
				private int number;

				public void setArmy(int army) {
					this.army = army;
				}

				public void setDistance(int distance) {
					this.distance = distance;
				}

				public void setHasFortress(boolean hasFortress) {
					this.hasFortress = hasFortress;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setName(String name) {
					this.name = name;
				}

				@Override
				public int getDistance() {
					return distance;
				}

				public void setNumber(int number) {
					this.number = number;
				}

				@Override
				public int getId() {
					return id;
				}

				@Override
				public String getName() {
					return name;
				}

				@Override
				public int getNumber() {
					return number;
				}

				@Override
				public int getArmy() {
					return army;
				}

				@Override
				public boolean hasFortress() {
					return hasFortress;
				}

				/**
				 * Always false for a rally point; no field backs it, and setters cannot change it.
				 */
				@Override
				public boolean isUnderConstruction() {
					return false;
				}

				/**
				 * Returns the fixed code 21. Within this file each selectable holding class
				 * reports its own code (1 to 6 for personal items, 21 and 22 for alliance items),
				 * so the code alone tells which class produced an item.
				 */
				@Override
				public int getType() {
					return 21;
				}
			}

			/**
			 * Same fields and accessors as RallyPointsItem, with a fixed type of 22 instead of 21.
			 */
			public static class CastlesItem implements Serializable, DetailedSelectable {
				private static final long serialVersionUID = 3331384375808438604L;
				private int army;
				private int distance;
				private boolean hasFortress;
				private int id;
				private String name;
				private int number;

				public void setArmy(int army) {
					this.army = army;
				}

				public void setDistance(int distance) {
					this.distance = distance;
				}

				public void setHasFortress(boolean hasFortress) {
					this.hasFortress = hasFortress;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setName(String name) {
					this.name = name;
				}

				@Override
				public int getDistance() {
					return distance;
				}

				public void setNumber(int number) {
					this.number = number;
				}

				@Override
				public int getId() {
					return id;
				}

				@Override
				public String getName() {
					return name;
				}

				@Override
				public int getNumber() {
					return number;
				}

				@Override
				public int getArmy() {
					return army;
				}

				@Override
				public boolean hasFortress() {
					return hasFortress;
				}

				/**
				 * Hard-wired to false like the rally point version, whatever the stored fields
				 * hold.
				 */
				@Override
				public boolean isUnderConstruction() {
					return false;
				}

				@Override
				public int getType() {
					return 22;
				}
			}
		}

		/**
		 * Personal holdings held as five arrays, each of which may be null or empty.
		 */
		public static class Personal implements Serializable {
			private static final long serialVersionUID = -2690160548580919561L;
			private ColoniesItem[] colonies;
			private MilitaryPostsItem[] militaryPosts;
			private ProvincesItem[] provinces;
			private TradePostsItem[] tradePosts;
			private VassalsItem[] vassals;

			public ColoniesItem[] getColonies() {
				return colonies;
			}

			public MilitaryPostsItem[] getMilitaryPosts() {
				return militaryPosts;
			}

			public ProvincesItem[] getProvinces() {
				return provinces;
			}

			public TradePostsItem[] getTradePosts() {
				return tradePosts;
			}

			public VassalsItem[] getVassals() {
				return vassals;
			}

			public void setColonies(ColoniesItem[] colonies) {
				this.colonies = colonies;
			}

			public void setMilitaryPosts(MilitaryPostsItem[] militaryPosts) {
				this.militaryPosts = militaryPosts;
			}

			public void setProvinces(ProvincesItem[] provinces) {
				this.provinces = provinces;
			}

			public void setTradePosts(TradePostsItem[] tradePosts) {
				this.tradePosts = tradePosts;
			}

			public void setVassals(VassalsItem[] vassals) {
				this.vassals = vassals;
			}

			// A single province alone does not count as holdings
			public boolean hasItems() {
				// The tests run left to right and stop at the first true one. Example: one
				// province with every other array null gives false; one province plus one vassal
				// gives true, as do two provinces alone.
				return (provinces != null && provinces.length > 1)
						|| (colonies != null && colonies.length > 0)
						|| (militaryPosts != null && militaryPosts.length > 0)
						|| (tradePosts != null && tradePosts.length > 0)
						|| (vassals != null && vassals.length > 0);
			}

			/**
			 * A BasicSelectable holding that reports its id, number, construction state and the
			 * fixed type code 3.
			 */
			public static class ColoniesItem implements Serializable, BasicSelectable {
				private static final long serialVersionUID = 4031910922978513819L;
				private int id;
				private boolean isUnderConstruction;
				private int number;

				@Override
				public boolean isUnderConstruction() {
					return isUnderConstruction;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setIsUnderConstruction(boolean isUnderConstruction) {
					this.isUnderConstruction = isUnderConstruction;
				}

				public void setNumber(int number) {
					this.number = number;
				}

				@Override
				public int getId() {
					return id;
				}

				@Override
				public int getNumber() {
					return number;
				}

				@Override
				public int getType() {
					return 3;
				}
			}

			/**
			 * Same shape as ColoniesItem, with the fixed type code 5.
			 */
			public static class MilitaryPostsItem implements Serializable, BasicSelectable {
				private static final long serialVersionUID = 5735667734800352571L;
				private int id;
				private boolean isUnderConstruction;
				private int number;

				@Override
				public boolean isUnderConstruction() {
					return isUnderConstruction;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setIsUnderConstruction(boolean isUnderConstruction) {
					this.isUnderConstruction = isUnderConstruction;
				}

				public void setNumber(int number) {
					this.number = number;
				}

				@Override
				public int getId() {
					return id;
				}

				@Override
				public int getNumber() {
					return number;
				}

				@Override
				public int getType() {
					return 5;
				}
			}

			/**
			 * Same shape as ColoniesItem, with the fixed type code 4.
			 */
			public static class TradePostsItem implements Serializable, BasicSelectable {
				private static final long serialVersionUID = 494901601576993119L;
				private int id;
				private boolean isUnderConstruction;
				private int number;

				@Override
				public boolean isUnderConstruction() {
					return isUnderConstruction;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setIsUnderConstruction(boolean isUnderConstruction) {
					this.isUnderConstruction = isUnderConstruction;
				}

				public void setNumber(int number) {
					this.number = number;
				}

				@Override
				public int getId() {
					return id;
				}

				@Override
				public int getNumber() {
					return number;
				}

				@Override
				public int getType() {
					return 4;
				}
			}

			/**
			 * Same shape as ColoniesItem, with the fixed type code 6.
			 */
			public static class VassalsItem implements Serializable, BasicSelectable {
				private static final long serialVersionUID = 3243606603496726403L;
				private int id;
				private boolean isUnderConstruction;
				private int number;

				@Override
				public boolean isUnderConstruction() {
					return isUnderConstruction;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setIsUnderConstruction(boolean isUnderConstruction) {
					this.isUnderConstruction = isUnderConstruction;
				}

				public void setNumber(int number) {
					this.number = number;
				}

				@Override
				public int getId() {
					return id;
				}

				@Override
				public int getNumber() {
					return number;
				}

				@Override
				public int getType() {
					return 6;
				}
			}

			/**
			 * The one personal holding type whose type code depends on a field rather than a
			 * constant.
			 */
			public static class ProvincesItem implements Serializable, BasicSelectable {
				private static final long serialVersionUID = -4429719453373104993L;
				private int id;
				/**
				 * Has no getter of its own; getType is the only member that reads it.
				 */
				private boolean isCapital;
				private boolean isUnderConstruction;
				private int number;

				@Override
				public boolean isUnderConstruction() {
					return isUnderConstruction;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setIsCapital(boolean isCapital) {
					this.isCapital = isCapital;
				}

				public void setIsUnderConstruction(boolean isUnderConstruction) {
					this.isUnderConstruction = isUnderConstruction;
				}

				public void setNumber(int number) {
					this.number = number;
				}

				@Override
				public int getId() {
					return id;
				}

				/**
				 * A capital province reports 1 and any other province reports 2. Construction
				 * state plays no part, so a capital under construction still reports 1.
				 */
				@Override
				public int getType() {
					if (isCapital) {
						return 1;
					}
					return 2;
				}

				@Override
				public int getNumber() {
					return number;
				}
			}
		}
	}

	/**
	 * Holds one prefilled username string for the change-username popup config.
	 */
	public static class PrefilledFields implements Serializable {
		private static final long serialVersionUID = 6531039794565965695L;
		private String username;

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}
	}

	/**
	 * Bundles whether the popup can be closed, prefilled values and the list of required field
	 * names.
	 */
	public static class ChangeUsername implements Serializable {
		private static final long serialVersionUID = 3881625727766007075L;
		private boolean canBeClosed;
		private PrefilledFields prefilledFields;
		private String[] requiredFields;
		private boolean hasFields;

		public PrefilledFields getPrefilledFields() {
			return prefilledFields;
		}

		/**
		 * Returns the stored array itself, so callers share it with this object.
		 */
		public String[] getRequiredFields() {
			return requiredFields;
		}

		public boolean isCanBeClosed() {
			return canBeClosed;
		}

		public void setPrefilledFields(PrefilledFields prefilledFields) {
			this.prefilledFields = prefilledFields;
		}

		public void setRequiredFields(String[] requiredFields) {
			this.requiredFields = requiredFields;
		}

		public void setCanBeClosed(boolean canBeClosed) {
			this.canBeClosed = canBeClosed;
		}

		public void setHasFields(boolean hasFields) {
			this.hasFields = hasFields;
		}
	}

	/**
	 * Holds only two flags, a closable flag and a fields flag; only the closable flag has a
	 * getter.
	 */
	public static class ViberConnect implements Serializable {
		private static final long serialVersionUID = 3992336904574409319L;
		private boolean canBeClosed;
		private boolean hasFields;

		public boolean isCanBeClosed() {
			return canBeClosed;
		}

		public void setCanBeClosed(boolean canBeClosed) {
			this.canBeClosed = canBeClosed;
		}

		public void setHasFields(boolean hasFields) {
			this.hasFields = hasFields;
		}
	}

	/**
	 * Pairs the change-username and ViberConnect configs; either reference is null when it was
	 * never set.
	 */
	public static class PopupsConfigs implements Serializable {
		private static final long serialVersionUID = 7292736310669300817L;
		private ChangeUsername changeUsername;
		private ViberConnect viberConnect;

		public ChangeUsername getChangeUsername() {
			return changeUsername;
		}

		public ViberConnect getViberConnect() {
			return viberConnect;
		}

		public void setChangeUsername(ChangeUsername changeUsername) {
			this.changeUsername = changeUsername;
		}

		public void setViberConnect(ViberConnect viberConnect) {
			this.viberConnect = viberConnect;
		}
	}

	/**
	 * An invite config with an int version and an active flag, both plain values with no checks.
	 */
	public static class Invite implements Serializable {
		private static final long serialVersionUID = 9015967283955543906L;
		private int version;
		private boolean isActive;

		public int getVersion() {
			return version;
		}

		public boolean isActive() {
			return isActive;
		}

		public void setIsActive(boolean isActive) {
			this.isActive = isActive;
		}

		public void setVersion(int version) {
			this.version = version;
		}
	}

	/**
	 * Wraps a single Invite so widget settings can be nested under SignWithPartnerData.
	 */
	public static class WidgetsConfigs implements Serializable {
		private static final long serialVersionUID = -2137799615605851837L;
		private Invite invite;

		public Invite getInvite() {
			return invite;
		}

		public void setInvite(Invite invite) {
			this.invite = invite;
		}
	}

	/**
	 * Collects the partner sign-in data: popup configs, widget configs, a partner string, an
	 * availability flag and the Partner object.
	 */
	public static class SignWithPartnerData implements Serializable {
		private static final long serialVersionUID = 1718424404054921354L;
		private PopupsConfigs popupsConfigs;
		private String signWithPartner;
		private WidgetsConfigs widgetsConfigs;
		private boolean isAvailable;
		/**
		 * Has no setter, so outside VillageEntity it can only be filled by reflection; null
		 * otherwise.
		 */
		private Partner partner;

		public Partner getPartner() {
			return partner;
		}

		public PopupsConfigs getPopupsConfigs() {
			return popupsConfigs;
		}

		public String getSignWithPartner() {
			return signWithPartner;
		}

		public WidgetsConfigs getWidgetsConfigs() {
			return widgetsConfigs;
		}

		public void setIsAvailable(boolean isAvailable) {
			this.isAvailable = isAvailable;
		}

		public void setPopupsConfigs(PopupsConfigs popupsConfigs) {
			this.popupsConfigs = popupsConfigs;
		}

		public void setSignWithPartner(String signWithPartner) {
			this.signWithPartner = signWithPartner;
		}

		public void setWidgetsConfigs(WidgetsConfigs widgetsConfigs) {
			this.widgetsConfigs = widgetsConfigs;
		}
	}

    /**
     * Describes one side panel: which promotional widgets it carries, the widget array, its
     * rotation config and its display state.
     */
    public static class WidgetPanel implements Serializable {
        /**
         * Eleven flags declared in one statement; all default to false, and each is written
         * through its own setHas method.
         */
        private boolean hasValdaRix, hasTournament, hasThreeDaysReward, hasLimitStartOfferNew, hasLimitStartOffer, hasTutorialFirstOffer, hasTutorialFirstOfferForceLoad, hasAlliancePremiumRewards, hasTravellingMerchant, hasWorldBoss, hasWarChildPromo;
        private VillageWidget[] widgets;
        private WidgetConfig config;
        /**
         * These four display flags have getters but no setters, so they stay false unless assigned
         * inside VillageEntity or by reflection.
         */
        private boolean isDismissed, isFull, isHidden, isLocked;

        public boolean isDismissed() {
            return isDismissed;
        }

        public boolean isFull() {
            return isFull;
        }

        public boolean isHidden() {
            return isHidden;
        }

        public boolean isLocked() {
            return isLocked;
        }

        public boolean hasTournament() {
            return hasTournament;
        }

        public boolean hasThreeDaysReward() {
            return hasThreeDaysReward;
        }

        public boolean hasLimitStartOfferNew() {
            return hasLimitStartOfferNew;
        }

        public boolean hasLimitStartOffer() {
            return hasLimitStartOffer;
        }

        public boolean hasTutorialFirstOffer() {
            return hasTutorialFirstOffer;
        }

        public boolean hasTutorialFirstOfferForceLoad() {
            return hasTutorialFirstOfferForceLoad;
        }

        public boolean hasWorldBoss() {
            return hasWorldBoss;
        }

        public boolean hasWarChildPromo() {
            return hasWarChildPromo;
        }

        public WidgetConfig getConfig() {
            return config;
        }

        public VillageWidget[] getWidgets() {
            return widgets;
        }

        /**
         * A true result guarantees a non-null array with an element at index 0, so callers can
         * test this before indexing.
         */
        public boolean hasWidgets() {
            return widgets != null && widgets.length > 0;
        }

        public void setConfig(WidgetConfig config) {
            this.config = config;
        }

        public void setWidgets(VillageWidget[] widgets) {
            this.widgets = widgets;
        }

        public void setHasTutorialFirstOffer(boolean hasTutorialFirstOffer) {
            this.hasTutorialFirstOffer = hasTutorialFirstOffer;
        }

        public void setHasTutorialFirstOfferForceLoad(boolean hasTutorialFirstOfferForceLoad) {
            this.hasTutorialFirstOfferForceLoad = hasTutorialFirstOfferForceLoad;
        }

        public void setHasWarChildPromo(boolean hasWarChildPromo) {
            this.hasWarChildPromo = hasWarChildPromo;
        }

        public void setHasWorldBoss(boolean hasWorldBoss) {
            this.hasWorldBoss = hasWorldBoss;
        }

        public void setHasTravellingMerchant(boolean hasTravellingMerchant) {
            this.hasTravellingMerchant = hasTravellingMerchant;
        }

        public void setHasLimitStartOfferNew(boolean hasLimitStartOfferNew) {
            this.hasLimitStartOfferNew = hasLimitStartOfferNew;
        }

        public void setHasValdaRix(boolean hasValdaRix) {
            this.hasValdaRix = hasValdaRix;
        }

        public void setHasLimitStartOffer(boolean hasLimitStartOffer) {
            this.hasLimitStartOffer = hasLimitStartOffer;
        }

        public void setHasAlliancePremiumRewards(boolean hasAlliancePremiumRewards) {
            this.hasAlliancePremiumRewards = hasAlliancePremiumRewards;
        }

        public void setHasThreeDaysReward(boolean hasThreeDaysReward) {
            this.hasThreeDaysReward = hasThreeDaysReward;
        }

        public void setHasTournament(boolean hasTournament) {
            this.hasTournament = hasTournament;
        }
    }

	/**
	 * Timing settings for cycling the widgets in a panel, kept as three plain ints.
	 */
	public static class WidgetConfig implements Serializable {
		private int switchSeconds;
		/**
		 * Not checked against any panel's widget count here, so code that indexes with it must
		 * check bounds itself.
		 */
		private int widgetStartIndex;
		/**
		 * An offset in seconds kept apart from switchSeconds; nothing here adds the two together.
		 */
		private int initialSwitchSecondsOffset;

		public int getSwitchSeconds() {
			return switchSeconds;
		}

		public int getWidgetStartIndex() {
			return widgetStartIndex;
		}

		public int getInitialSwitchSecondsOffset() {
			return initialSwitchSecondsOffset;
		}

		public void setSwitchSeconds(int switchSeconds) {
			this.switchSeconds = switchSeconds;
		}

		public void setWidgetStartIndex(int widgetStartIndex) {
			this.widgetStartIndex = widgetStartIndex;
		}

		public void setInitialSwitchSecondsOffset(int initialSwitchSecondsOffset) {
			this.initialSwitchSecondsOffset = initialSwitchSecondsOffset;
		}
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	/**
	 * A countdown, a claim flag and a current step; the countdown is a long while the step is an
	 * int.
	 */
	public static class CydeNexInfo implements Serializable {
		private static final long serialVersionUID = 8169277933970996459L;
		private long timeLeft;
		private boolean canClaim;
		private int currentStep;

		public long getTimeLeft() {
			return timeLeft;
		}

		public boolean isCanClaim() {
			return canClaim;
		}

		public void setTimeLeft(long timeLeft) {
			this.timeLeft = timeLeft;
		}

		public void setCanClaim(boolean canClaim) {
			this.canClaim = canClaim;
		}

		public void setCurrentStep(int currentStep) {
			this.currentStep = currentStep;
		}
	}

	/**
	 * Holds text, a rights flag and four resource amounts. The amounts are ints here, while
	 * Resources stores the same resource names as longs.
	 */
	public static class GreatTempleInfo implements Serializable {
		private static final long serialVersionUID = 4506374858054873471L;
		private String title;
		private String description;
		private boolean hasRights;
		private int gold;
		private int wood;
		private int stone;
		private int iron;

		public int getGold() {
			return gold;
		}

		/**
		 * Named isHasRights rather than hasRights; callers must use this exact name.
		 */
		public boolean isHasRights() {
			return hasRights;
		}

		public int getIron() {
			return iron;
		}

		public int getStone() {
			return stone;
		}

		public int getWood() {
			return wood;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setGold(int gold) {
			this.gold = gold;
		}

		public void setWood(int wood) {
			this.wood = wood;
		}

		public void setStone(int stone) {
			this.stone = stone;
		}

		public void setIron(int iron) {
			this.iron = iron;
		}

		public void setHasRights(boolean hasRights) {
			this.hasRights = hasRights;
		}
	}

	/**
	 * A title, description and int type for a timeline notification, all filled through setters.
	 */
	public static class TimelineNotificationData implements Serializable {
		private static final long serialVersionUID = -5042942397369315157L;
		private String description;
		private String title;
		private int type;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setType(int type) {
			this.type = type;
		}
	}

	/**
	 * Pairs a list of relics with a totem and with relic info keyed by string.
	 */
	public static class Relics implements Serializable {
		private static final long serialVersionUID = -581009385161991922L;
		private ArrayList<Relic> list;
		private Totem totem;
		private Map<String, RelicInfo> relicsInfo;

		/**
		 * Returns the stored ArrayList itself, so additions by a caller change this object's list.
		 */
		public ArrayList<Relic> getList() {
			return list;
		}

		public Map<String, RelicInfo> getRelicsInfo() {
			return relicsInfo;
		}

		public Totem getTotem() {
			return totem;
		}

		public void setList(ArrayList<Relic> list) {
			this.list = list;
		}

		public void setRelicsInfo(Map<String, RelicInfo> relicsInfo) {
			this.relicsInfo = relicsInfo;
		}

		public void setTotem(Totem totem) {
			this.totem = totem;
		}
	}

	/**
	 * Reward text fields plus two ints, a diamond amount and an item count, all set one by one.
	 */
	public static class RestartEraReward implements Serializable {
		private static final long serialVersionUID = -1030219146084897349L;
		private String description;
		private int diamonds;
		private String header;
		private int items;
		private String title;

		public String getDescription() {
			return description;
		}

		public int getDiamonds() {
			return diamonds;
		}

		public String getHeader() {
			return header;
		}

		public int getItems() {
			return items;
		}

		public String getTitle() {
			return title;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setDiamonds(int diamonds) {
			this.diamonds = diamonds;
		}

		public void setHeader(String header) {
			this.header = header;
		}

		public void setItems(int items) {
			this.items = items;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * A long countdown, an int number of acts and a notification flag.
	 */
	public static class ActsOfRulling implements Serializable {
		private static final long serialVersionUID = -4335995661104850984L;
		private long timeLeft;
		private int actsToStart;
		private boolean showNotification;

		public int getActsToStart() {
			return actsToStart;
		}

		public long getTimeLeft() {
			return timeLeft;
		}

		public boolean isShowNotification() {
			return showNotification;
		}

		public void setTimeLeft(long timeLeft) {
			this.timeLeft = timeLeft;
		}

		public void setActsToStart(int actsToStart) {
			this.actsToStart = actsToStart;
		}

		public void setShowNotification(boolean showNotification) {
			this.showNotification = showNotification;
		}
	}

	/**
	 * Its countdown is an int, while several other countdowns in this file are longs; values
	 * beyond the int range do not fit here.
	 */
	public static class TimedDiamonds implements Serializable {
		private static final long serialVersionUID = -1803884951755733105L;
		private int diamonds;
		private int timeLeft;

		public int getDiamonds() {
			return diamonds;
		}

		public int getTimeLeft() {
			return timeLeft;
		}

		public void setDiamonds(int diamonds) {
			this.diamonds = diamonds;
		}

		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}
	}

	/**
	 * Two flags: whether the tavern shows, and whether it shows a notification.
	 */
	public static class Tavern implements Serializable {
		private static final long serialVersionUID = -3786851392451847404L;
		private boolean show;
		private boolean showNotification;

		public boolean isShow() {
			return show;
		}

		public boolean isShowNotification() {
			return showNotification;
		}

		public void setShow(boolean show) {
			this.show = show;
		}

		public void setShowNotification(boolean showNotification) {
			this.showNotification = showNotification;
		}
	}


	/**
	 * Adapts attack data to MissionRewards by mapping each interface method onto one field, as the
	 * overrides below show. Keep that mapping in mind when reading values through the interface.
	 */
	public static class Missions implements Serializable, MissionRewards {
		private static final long serialVersionUID = -1056869492888338716L;
		private AllianceItem[] alliance;
		private long allianceAttacksTimer;
		private long incomingAttacksTimer;
		private int incommingAllianceAttacks;
		private int incommingAttacks;
		private PersonalItem[] personal;
		private long personalAttacksTimer;

		/**
		 * The interface start time comes from personalAttacksTimer.
		 */
		@Override
		public long getStartTime() {
			return personalAttacksTimer;
		}

		/**
		 * The interface end time comes from allianceAttacksTimer.
		 */
		@Override
		public long getEndTime() {
			return allianceAttacksTimer;
		}

		/**
		 * The interface duration comes from incomingAttacksTimer.
		 */
		@Override
		public long getDuration() {
			return incomingAttacksTimer;
		}

		/**
		 * Returns the personal array through Java array covariance. The runtime type stays
		 * PersonalItem[], so storing any other IMissionItem into the returned array throws
		 * ArrayStoreException.
		 */
		@Override
		public IMissionItem[] getItems() {
			return personal;
		}

		/**
		 * The interface count comes from incommingAttacks, not from the length of either item
		 * array.
		 */
		@Override
		public int getCount() {
			return incommingAttacks;
		}

		/**
		 * The interface rewards come from the alliance array, with the same covariance rule as
		 * getItems.
		 */
		@Override
		public IMissionItem[] getRewards() {
			return alliance;
		}

		public void setAlliance(AllianceItem[] alliance) {
			this.alliance = alliance;
		}

		public void setAllianceAttacksTimer(long allianceAttacksTimer) {
			this.allianceAttacksTimer = allianceAttacksTimer;
		}

		public void setIncomingAttacksTimer(long incomingAttacksTimer) {
			this.incomingAttacksTimer = incomingAttacksTimer;
		}

		public void setIncommingAllianceAttacks(int incommingAllianceAttacks) {
			this.incommingAllianceAttacks = incommingAllianceAttacks;
		}

		public void setIncommingAttacks(int incommingAttacks) {
			this.incommingAttacks = incommingAttacks;
		}

		public void setPersonal(PersonalItem[] personal) {
			this.personal = personal;
		}

		public void setPersonalAttacksTimer(long personalAttacksTimer) {
			this.personalAttacksTimer = personalAttacksTimer;
		}

		/**
		 * One personal mission entry: direction, endpoints, id, type, subtype, tab, countdown and
		 * holding flags.
		 */
		public static class PersonalItem implements Serializable, IMissionItem {
			private static final long serialVersionUID = 2775584190151430224L;
			private int direction;
			private int enemyHoldingType;
			private String from;
			private int id;
			private boolean isHoldingDestroyed;
			private boolean isOwnMission;
			private int subType;
			private String to;
			private int type;
			private String tab;
			private int timeLeft;

			@Override
			public int getDirection() {
				return direction;
			}

			@Override
			public String getFrom() {
				return from;
			}

			@Override
			public int getId() {
				return id;
			}

			@Override
			public boolean isHoldingDestroyed() {
				return isHoldingDestroyed;
			}

			@Override
			public String getTo() {
				return to;
			}

			@Override
			public int getType() {
				return type;
			}

			@Override
			public int getTimeLeft() {
				return timeLeft;
			}

			@Override
			public boolean isOwnMission() {
				return isOwnMission;
			}

			@Override
			public int getSubType() {
				return subType;
			}

			@Override
			public String getTab() {
				return this.tab;
			}

			public void setDirection(int direction) {
				this.direction = direction;
			}

			public void setEnemyHoldingType(int enemyHoldingType) {
				this.enemyHoldingType = enemyHoldingType;
			}

			public void setFrom(String from) {
				this.from = from;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setIsHoldingDestroyed(boolean isHoldingDestroyed) {
				this.isHoldingDestroyed = isHoldingDestroyed;
			}

			public void setIsOwnMission(boolean isOwnMission) {
				this.isOwnMission = isOwnMission;
			}

			public void setSubType(int subType) {
				this.subType = subType;
			}

			public void setTo(String to) {
				this.to = to;
			}

			public void setType(int type) {
				this.type = type;
			}

			public void setTab(String tab) {
				this.tab = tab;
			}

			/**
			 * Part of IMissionItem, so code that holds only the interface can update a countdown
			 * in place.
			 */
			@Override
			public void setTimeLeft(int timeLeft) {
				this.timeLeft = timeLeft;
			}
		}

		/**
		 * Like PersonalItem but without holding fields; its holding-destroyed answer is fixed.
		 */
		public static class AllianceItem implements Serializable, IMissionItem {
			private static final long serialVersionUID = 1845421723756255393L;
			private int direction;
			private String from;
			private int id;
			private boolean isOwnMission;
			private int subType;
			private String to;
			private int type;
			private String tab;
			private int timeLeft;

			@Override
			public int getDirection() {
				return direction;
			}

			@Override
			public String getFrom() {
				return from;
			}

			@Override
			public int getId() {
				return id;
			}

			/**
			 * Always false for alliance missions, because no field backs it.
			 */
			@Override
			public boolean isHoldingDestroyed() {
				return false;
			}

			@Override
			public String getTo() {
				return to;
			}

			@Override
			public int getType() {
				return type;
			}

			@Override
			public int getTimeLeft() {
				return timeLeft;
			}

			@Override
			public boolean isOwnMission() {
				return isOwnMission;
			}

			@Override
			public int getSubType() {
				return subType;
			}

			@Override
			public String getTab() {
				return this.tab;
			}

			public void setDirection(int direction) {
				this.direction = direction;
			}

			public void setFrom(String from) {
				this.from = from;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setIsOwnMission(boolean isOwnMission) {
				this.isOwnMission = isOwnMission;
			}

			public void setSubType(int subType) {
				this.subType = subType;
			}

			public void setTo(String to) {
				this.to = to;
			}

			public void setType(int type) {
				this.type = type;
			}

			public void setTab(String tab) {
				this.tab = tab;
			}

			@Override
			public void setTimeLeft(int timeLeft) {
				this.timeLeft = timeLeft;
			}
		}
	}

	/**
	 * Five int counters for the tab bar, each defaulting to 0 with no lower bound enforced.
	 */
	public static class TabBar implements Serializable {
		private static final long serialVersionUID = -6385345837767714160L;
		private int sessionLogsCount;
		private int messageCount;
		private int babysitterVisitCount;
		private int chestCount;
		private int questCount;

		public void setBabysitterVisitCount(int babysitterVisitCount) {
			this.babysitterVisitCount = babysitterVisitCount;
		}

		public void setChestCount(int chestCount) {
			this.chestCount = chestCount;
		}

		public void setMessageCount(int messageCount) {
			this.messageCount = messageCount;
		}

		public void setSessionLogsCount(int sessionLogsCount) {
			this.sessionLogsCount = sessionLogsCount;
		}

		public void setQuestCount(int questCount) {
			this.questCount = questCount;
		}

		public int getBabysitterVisitCount() {
			return babysitterVisitCount;
		}

		public int getChestCount() {
			return chestCount;
		}

		public int getMessageCount() {
			return messageCount;
		}

		public int getSessionLogsCount() {
			return sessionLogsCount;
		}

		public int getQuestCount() {
			return questCount;
		}
	}

	/**
	 * The smallest widget state: a show flag and a notification flag, both false by default.
	 */
	public static class SideWidget implements Serializable {

		private boolean hasNotification;
		private boolean show;

		public void setHasNotification(boolean hasNotification) {
			this.hasNotification = hasNotification;
		}

		public void setShow(boolean show) {
			this.show = show;
		}

		public boolean hasNotification() {
			return hasNotification;
		}

		public boolean isShow() {
			return show;
		}
	}

	/**
	 * Quest hint data. The tab is stored as a byte and the update time as a long.
	 */
	public static class BottomMenuHint implements Serializable {
		private String goal;
		private int id;
		private int offlinePush;
		private int showAfter;
		/**
		 * A byte, so only values from -128 to 127 fit; a wider value must be narrowed before
		 * setTab.
		 */
		private byte tab;
		private long updateTime;
		private String url;

		public long getUpdateTime() {
			return updateTime;
		}

		public String getUrl() {
			return url;
		}

		public void setGoal(String goal) {
			this.goal = goal;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setOfflinePush(int offlinePush) {
			this.offlinePush = offlinePush;
		}

		public void setShowAfter(int showAfter) {
			this.showAfter = showAfter;
		}

		public void setTab(byte tab) {
			this.tab = tab;
		}

		public String getGoal() {
			return goal;
		}

		public int getOfflinePush() {
			return offlinePush;
		}

		public int getShowAfter() {
			return showAfter;
		}

		public byte getTab() {
			return tab;
		}

		public int getId() {
			return id;
		}
	}

	/**
	 * Resource amounts and limit flags. gold, iron, stone and wood are longs while population and
	 * availableDiamonds are ints.
	 */
	public static class Resources implements Serializable {
		private static final long serialVersionUID = 6377310048069856380L;
		private int availableDiamonds;
		/**
		 * Each limit flag is stored as given; none is computed from the amounts in this class.
		 */
		private boolean goldLimitReached;
		/**
		 * Happiness is kept both as a string and as an int level with an int trend, and the three
		 * are set independently.
		 */
		private String happiness;
		private int happinessLevel;
		private int happinessTrend;
		private boolean ironLimitReached;
		private boolean isPopulationLimitReached;
		private boolean stoneLimitReached;
		private boolean woodLimitReached;
		private boolean hasHappiness;
		private boolean hasPopulation;
		private boolean maxPopulationEarlyWarning;
		private long gold;
		private long iron;
		private int population;
		private long stone;
		private long wood;

		public void setAvailableDiamonds(int availableDiamonds) {
			this.availableDiamonds = availableDiamonds;
		}

		public void setGold(long gold) {
			this.gold = gold;
		}

		public void setGoldLimitReached(boolean goldLimitReached) {
			this.goldLimitReached = goldLimitReached;
		}

		public void setHappiness(String happiness) {
			this.happiness = happiness;
		}

		public void setHappinessLevel(int happinessLevel) {
			this.happinessLevel = happinessLevel;
		}

		public void setHappinessTrend(int happinessTrend) {
			this.happinessTrend = happinessTrend;
		}

		public void setHasHappiness(boolean hasHappiness) {
			this.hasHappiness = hasHappiness;
		}

		public void setHasPopulation(boolean hasPopulation) {
			this.hasPopulation = hasPopulation;
		}

		public void setIron(long iron) {
			this.iron = iron;
		}

		public void setIronLimitReached(boolean ironLimitReached) {
			this.ironLimitReached = ironLimitReached;
		}

		public void setIsPopulationLimitReached(boolean isPopulationLimitReached) {
			this.isPopulationLimitReached = isPopulationLimitReached;
		}

		public void setMaxPopulationEarlyWarning(boolean maxPopulationEarlyWarning) {
			this.maxPopulationEarlyWarning = maxPopulationEarlyWarning;
		}

		public void setPopulation(int population) {
			this.population = population;
		}

		public void setStone(long stone) {
			this.stone = stone;
		}

		public void setStoneLimitReached(boolean stoneLimitReached) {
			this.stoneLimitReached = stoneLimitReached;
		}

		public void setWood(long wood) {
			this.wood = wood;
		}

		public void setWoodLimitReached(boolean woodLimitReached) {
			this.woodLimitReached = woodLimitReached;
		}

		public long getWood() {
			return wood;
		}

		public long getStone() {
			return stone;
		}

		public long getIron() {
			return iron;
		}

		public int getAvailableDiamonds() {
			return availableDiamonds;
		}

		public long getGold() {
			return gold;
		}

		public boolean isGoldLimitReached() {
			return goldLimitReached;
		}

		public String getHappiness() {
			return happiness;
		}

		public int getHappinessLevel() {
			return happinessLevel;
		}

		public int getHappinessTrend() {
			return happinessTrend;
		}

		public boolean isIronLimitReached() {
			return ironLimitReached;
		}

		public boolean isPopulationLimitReached() {
			return isPopulationLimitReached;
		}

		public boolean isStoneLimitReached() {
			return stoneLimitReached;
		}

		public boolean isWoodLimitReached() {
			return woodLimitReached;
		}

		public boolean isHasHappiness() {
			return hasHappiness;
		}

		public boolean isHasPopulation() {
			return hasPopulation;
		}

		public boolean isMaxPopulationEarlyWarning() {
			return maxPopulationEarlyWarning;
		}

		public int getPopulation() {
			return population;
		}
	}

	/**
	 * A position and an image source for one animation on the village view.
	 */
	public static class AnimationsItem implements Serializable {
		private static final long serialVersionUID = 8035246379532810782L;
		/**
		 * The fields are named with capital X and Y, unlike the lowercase names used elsewhere in
		 * this file.
		 */
		private int X;
		private int Y;
		private String src;

		public String getSrc() {
			return src;
		}

		public int getY() {
			return Y;
		}

		public int getX() {
			return X;
		}

		/**
		 * Assigns without this because the parameter x differs from the field X only in case, and
		 * Java treats them as distinct names.
		 */
		public void setX(int x) {
			X = x;
		}

		public void setY(int y) {
			Y = y;
		}

		public void setSrc(String src) {
			this.src = src;
		}
	}

	/**
	 * One downloadable module entry. Its pack id, module, path, size and version are all strings,
	 * and update is a flag.
	 */
	public static class DownloadItem implements Serializable {
		private static final long serialVersionUID = -4664237842338361077L;
		private String imagePackId;
		private String module;
		private boolean update;
		private String path;
		/**
		 * The size is a string, so arithmetic on it needs parsing by the caller.
		 */
		private String fileSize;
		private String version;

		public String getImagePackId() {
			return imagePackId;
		}

		public String getModule() {
			return module;
		}

		public String getPath() {
			return path;
		}

		public String getVersion() {
			return version;
		}

		public void setFileSize(String fileSize) {
			this.fileSize = fileSize;
		}

		public void setImagePackId(String imagePackId) {
			this.imagePackId = imagePackId;
		}

		public void setModule(String module) {
			this.module = module;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public void setUpdate(boolean update) {
			this.update = update;
		}

		public void setVersion(String version) {
			this.version = version;
		}
	}

	/**
	 * Offer data whose diamond count is a long, unlike the int availableDiamonds in Resources.
	 */
	public static class BarbarianSpecialOfferEntity implements Serializable {
		private long availableDiamonds;
		private int chestId;
		private int maxMultiplier;
		private int price;
		private long timeLeft;

		public long getAvailableDiamonds() {
			return availableDiamonds;
		}

		public int getChestId() {
			return chestId;
		}

		public int getMaxMultiplier() {
			return maxMultiplier;
		}

		public long getTimeLeft() {
			return timeLeft;
		}

		public void setAvailableDiamonds(long availableDiamonds) {
			this.availableDiamonds = availableDiamonds;
		}

		public void setChestId(int chestId) {
			this.chestId = chestId;
		}

		public void setMaxMultiplier(int maxMultiplier) {
			this.maxMultiplier = maxMultiplier;
		}

		public int getPrice() {
			return price;
		}

		public void setPrice(int price) {
			this.price = price;
		}

		public void setTimeLeft(long timeLeft) {
			this.timeLeft = timeLeft;
		}
	}

	/**
	 * Popup content made of text fields plus one ButtonInfo; any of them may be null when unset.
	 */
	public static class Popup implements Serializable {
		private ButtonInfo buttonInfo;
		private String footerText;
		private String headerActionUrl;
		private String headerImageUrl;
		private String text;
		private String title;

		public ButtonInfo getButtonInfo() {
			return buttonInfo;
		}

		public String getFooterText() {
			return footerText;
		}

		public String getHeaderActionUrl() {
			return headerActionUrl;
		}

		public String getHeaderImageUrl() {
			return headerImageUrl;
		}

		public String getTitle() {
			return title;
		}

		public void setButtonInfo(ButtonInfo buttonInfo) {
			this.buttonInfo = buttonInfo;
		}

		public void setFooterText(String footerText) {
			this.footerText = footerText;
		}

		public String getText() {
			return text;
		}

		public void setHeaderActionUrl(String headerActionUrl) {
			this.headerActionUrl = headerActionUrl;
		}

		public void setHeaderImageUrl(String headerImageUrl) {
			this.headerImageUrl = headerImageUrl;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * Button data whose type is a free string, not an enum, so any value set here is accepted.
	 */
	public static class ButtonInfo implements Serializable {
		private String actionUrl;
		private String imageUrl;
		private String title;
		private String type;

		public String getActionUrl() {
			return actionUrl;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getTitle() {
			return title;
		}

		public void setActionUrl(String actionUrl) {
			this.actionUrl = actionUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}
	}

	/**
	 * Chat terms text plus an accepted flag that setAccepted can flip after creation.
	 */
	public static class ChatConfirmation implements Serializable {
		private String banner;
		private String buttonText;
		private String checkBoxText;
		private String disclaimer;
		private boolean accepted;

		public String getBanner() {
			return banner;
		}

		public String getButtonText() {
			return buttonText;
		}

		public String getCheckBoxText() {
			return checkBoxText;
		}

		public String getDisclaimer() {
			return disclaimer;
		}

		public boolean isAccepted() {
			return accepted;
		}

		public void setAccepted(boolean accepted) {
			this.accepted = accepted;
		}

		public void setBanner(String banner) {
			this.banner = banner;
		}

		public void setButtonText(String buttonText) {
			this.buttonText = buttonText;
		}

		public void setCheckBoxText(String checkBoxText) {
			this.checkBoxText = checkBoxText;
		}

		public void setDisclaimer(String disclaimer) {
			this.disclaimer = disclaimer;
		}
	}

	/**
	 * Reads as 0 when no value was assigned, since the field has no default beyond the int zero.
	 */
	public int getIslandId() {
		return islandId;
	}

	/**
	 * Exposes the isLocked field under a realm-specific name.
	 */
	public boolean isRealmLocked() {
		return isLocked;
	}

	public boolean isFlagFour() {
		return flagFour;
	}

	/**
	 * Null unless assigned, since no value is given here.
	 */
	public String getCampaignName() {
		return campaignName;
	}

	public Registration getRegistration() {
		return registration;
	}

	public ExternalLogin getExternalLogin() {
		return externalLogin;
	}

	/**
	 * The partner a player signed in with; its sign type tells the add-friend widget what to open.
	 */
	public static class Partner implements Serializable {
		/**
		 * Has no setter, so it is null unless filled inside VillageEntity or by reflection.
		 */
		private SignType signType;

		public SignType getSignType() {
			return signType;
		}
	}

	/**
	 * Only an int id, which reads as 0 when never assigned.
	 */
	public static class SignType implements Serializable {
		private int id;

		public int getId() {
			return id;
		}
	}

	/**
	 * The store registration the server asks for: the store code it belongs to, and the form
	 * details (prefilled username, field errors) or the Viber profile.
	 */
	public static class Registration implements Serializable {
		/**
		 * The store code is kept as a string and returned unchanged.
		 */
		private String store;
		private Details details;

		public String getStore() {
			return store;
		}

		public Details getDetails() {
			return details;
		}
	}

	/**
	 * Holds the registration form and the ViberInfo; either may be null, so check each before use.
	 */
	public static class Details implements Serializable {
		private Form form;
		private ViberInfo viberInfo;

		public Form getForm() {
			return form;
		}

		public ViberInfo getViberInfo() {
			return viberInfo;
		}
	}

	/**
	 * The username field, a list of error strings and a validity flag; the flag is stored, not
	 * computed from the errors array.
	 */
	public static class Form implements Serializable {
		private Field username;
		private String[] errors;
		private boolean isValid;

		public Field getUsername() {
			return username;
		}

		public String[] getErrors() {
			return errors;
		}

		public boolean isValid() {
			return isValid;
		}
	}

	/**
	 * Wraps one string value, null until assigned.
	 */
	public static class Field implements Serializable {
		private String value;

		public String getValue() {
			return value;
		}
	}

	/**
	 * A single profile flag, false by default.
	 */
	public static class ViberInfo implements Serializable {
		private boolean isProfile;

		public boolean isProfile() {
			return isProfile;
		}
	}

	/**
	 * The external login provider of the player ("vbr" for Viber) and its settings.
	 */
	public static class ExternalLogin implements Serializable {
		/**
		 * The provider is a plain string and settings a nested object; both are null when absent.
		 */
		private String provider;
		private Settings settings;

		public String getProvider() {
			return provider;
		}

		public Settings getSettings() {
			return settings;
		}
	}

	/**
	 * Holds one ViberSettings reference, which may be null.
	 */
	public static class Settings implements Serializable {
		private ViberSettings viberSettings;

		public ViberSettings getViberSettings() {
			return viberSettings;
		}
	}

	/**
	 * A single enabled flag, false unless assigned.
	 */
	public static class ViberSettings implements Serializable {
		private boolean isEnabled;

		public boolean isEnabled() {
			return isEnabled;
		}
	}
}
