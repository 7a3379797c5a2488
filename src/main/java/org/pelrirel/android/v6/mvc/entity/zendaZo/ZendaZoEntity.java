/*
 * Holds one response about game realms, split into four arrays (new realms, realms the player is
 * in, realms in maintenance, watched players' realms), plus GDPR actions and an auto-login flag.
 * Every nested class is a plain Serializable holder filled through setters, with no checks and no
 * derived values, so an unset field stays null, 0 or false. Realm items share two small value
 * types, ViewConfig and LanguageInfo, by reference. The player and watched-player items also
 * implement Toggles, so the same object can be read through that interface's flag queries.
 */
package org.pelrirel.android.v6.mvc.entity.zendaZo;

import java.io.Serializable;

import app.model.toggle.Toggles;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ZendaZoEntity extends BaseEntity {

	/**
	 * Fixed version for Java serialization; changing it, or changing fields incompatibly, makes
	 * streams written before the change fail to read back.
	 */
	private static final long serialVersionUID = 1126296024647708888L;

	/**
	 * Null until setGdprActions is called; nothing here supplies a default object.
	 */
	private GDPRActions gdprActions;

	/**
	 * The four realm arrays have no empty-array default, so each stays null until its setter runs
	 * and callers that loop over them must handle null.
	 */
	private NewRealmsItem[] newRealms;

	private PlayerRealmsItem[] playerRealms;

	private RealmsInMaintenanceItem[] realmsInMaintenance;

	private WatchedPlayersRealmsItem[] watchedPlayersRealms;

	/**
	 * Primitive flag, so it reads false when never set.
	 */
	private boolean isAutoLoginDisabled;

	/**
	 * Groups the GDPR-related values of the response; all three fields are stored exactly as
	 * given.
	 */
	public static class GDPRActions implements Serializable {

		private static final long serialVersionUID = -4172982052906410469L;

		/**
		 * Raw long with no unit conversion or range check here; 0 when unset.
		 */
		private long deleteAfter;

		private boolean hasToSendEmail;

		private String termsOfUse;

		public long getDeleteAfter() {
			return deleteAfter;
		}

		public void setDeleteAfter(long deleteAfter) {
			this.deleteAfter = deleteAfter;
		}

		public String getTermsOfUse() {
			return termsOfUse;
		}

		public void setTermsOfUse(String termsOfUse) {
			this.termsOfUse = termsOfUse;
		}

		/**
		 * With setHasToSendEmail, bean-style naming gives one boolean property named
		 * hasToSendEmail.
		 */
		public boolean isHasToSendEmail() {
			return hasToSendEmail;
		}

		public void setHasToSendEmail(boolean hasToSendEmail) {
			this.hasToSendEmail = hasToSendEmail;
		}

	}

	/**
	 * One realm entry with its login URL, rules id, speed and start date, filled field by field
	 * through its setters.
	 */
	public static class NewRealmsItem implements Serializable {

		private static final long serialVersionUID = 775285669295611543L;

		/**
		 * Kept as the received string; nothing here parses or validates it as a date.
		 */
		private String dateStarted;

		private int id;

		private boolean isLegacyRealm;

		private String loginUrl;

		private String name;

		private boolean isNewRealm;

		private int rulesId;

		private String speed;

		/**
		 * ViewConfig and LanguageInfo must stay Serializable, because serializing this item also
		 * serializes the objects these fields point to and would otherwise throw
		 * NotSerializableException.
		 */
		private ViewConfig viewConfig;

		private LanguageInfo languageInfo;

		public String getDateStarted() {
			return dateStarted;
		}

		public int getId() {
			return id;
		}

		/**
		 * Together with setLegacyRealm this forms the bean property legacyRealm, not
		 * isLegacyRealm; isNewRealm and setNewRealm follow the same pattern.
		 */
		public boolean isLegacyRealm() {
			return isLegacyRealm;
		}

		public String getLoginUrl() {
			return loginUrl;
		}

		public int getRulesId() {
			return rulesId;
		}

		public String getSpeed() {
			return speed;
		}

		public ViewConfig getViewConfig() {
			return viewConfig;
		}

		public boolean isNewRealm() {
			return isNewRealm;
		}

		public void setDateStarted(String dateStarted) {
			this.dateStarted = dateStarted;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setLegacyRealm(boolean isLegacyRealm) {
			this.isLegacyRealm = isLegacyRealm;
		}

		public void setLanguageInfo(LanguageInfo languageInfo) {
			this.languageInfo = languageInfo;
		}

		public void setLoginUrl(String loginUrl) {
			this.loginUrl = loginUrl;
		}

		public void setNewRealm(boolean isNewRealm) {
			this.isNewRealm = isNewRealm;
		}

		public void setRulesId(int rulesId) {
			this.rulesId = rulesId;
		}

		public void setSpeed(String speed) {
			this.speed = speed;
		}

		public void setViewConfig(ViewConfig viewConfig) {
			this.viewConfig = viewConfig;
		}

	}

	/**
	 * Realm entry that also carries account flags: banned, blocked, silenced, vacation mode,
	 * avatar blocked and has-avatar. Through Toggles each flag answers one of that interface's
	 * queries.
	 */
	public static class PlayerRealmsItem implements Serializable, Toggles {

		private static final long serialVersionUID = 4568987252181963087L;

		private String avatarUrl;

		private boolean isAvatarBlocked;

		private boolean hasAvatar;

		private int id;

		private boolean isBanned;

		private boolean isBlocked;

		private boolean isInVacationMode;

		private String name;

		private boolean isSilenced;

		/**
		 * Shared reference; the same LanguageInfo object may be reachable from several items if
		 * the caller sets it that way.
		 */
		private LanguageInfo languageInfo;

		private String lastLogin;

		private String loginUrl;

		private boolean isLegacyRealm;

		private boolean isNewRealm;

		private boolean isRealmEnded;

		private int rulesId;

		private String speed;

		private ViewConfig viewConfig;

		public String getName() {
			return name;
		}

		public boolean isLegacyRealm() {
			return isLegacyRealm;
		}

		public boolean isRealmEnded() {
			return isRealmEnded;
		}

		public void setRealmEnded(boolean isRealmEnded) {
			this.isRealmEnded = isRealmEnded;
		}

		public LanguageInfo getLanguageInfo() {
			return languageInfo;
		}

		public String getLastLogin() {
			return lastLogin;
		}

		public int getRulesId() {
			return rulesId;
		}

		public String getSpeed() {
			return speed;
		}

		public ViewConfig getViewConfig() {
			return viewConfig;
		}

		public boolean isNewRealm() {
			return isNewRealm;
		}

		public String getLoginUrl() {
			return loginUrl;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setAvatarBlocked(boolean isAvatarBlocked) {
			this.isAvatarBlocked = isAvatarBlocked;
		}

		public void setBanned(boolean isBanned) {
			this.isBanned = isBanned;
		}

		public void setBlocked(boolean isBlocked) {
			this.isBlocked = isBlocked;
		}

		public void setInVacationMode(boolean isInVacationMode) {
			this.isInVacationMode = isInVacationMode;
		}

		public void setHasAvatar(boolean hasAvatar) {
			this.hasAvatar = hasAvatar;
		}

		public void setLegacyRealm(boolean isLegacyRealm) {
			this.isLegacyRealm = isLegacyRealm;
		}

		public void setSilenced(boolean isSilenced) {
			this.isSilenced = isSilenced;
		}

		public void setLanguageInfo(LanguageInfo languageInfo) {
			this.languageInfo = languageInfo;
		}

		public void setLastLogin(String lastLogin) {
			this.lastLogin = lastLogin;
		}

		public void setLoginUrl(String loginUrl) {
			this.loginUrl = loginUrl;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setNewRealm(boolean isNewRealm) {
			this.isNewRealm = isNewRealm;
		}

		public void setRulesId(int rulesId) {
			this.rulesId = rulesId;
		}

		public void setSpeed(String speed) {
			this.speed = speed;
		}

		public void setViewConfig(ViewConfig viewConfig) {
			this.viewConfig = viewConfig;
		}

		public void setAvatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		/**
		 * Toggles maps isActive to the vacation-mode flag, not to any realm state.
		 */
		@Override
		public boolean isActive() {
			return isInVacationMode;
		}

		/**
		 * Returns the avatar URL as the label, or null if setAvatarUrl was never called.
		 */
		@Override
		public String getLabel() {
			return avatarUrl;
		}

		/**
		 * isChecked reports the avatar-blocked flag.
		 */
		@Override
		public boolean isChecked() {
			return isAvatarBlocked;
		}

		/**
		 * isExpanded reports the blocked flag, which is separate from avatar blocking.
		 */
		@Override
		public boolean isExpanded() {
			return isBlocked;
		}

		/**
		 * isEnabled reports the silenced flag, so a silenced entry reads as enabled: true through
		 * Toggles.
		 */
		@Override
		public boolean isEnabled() {
			return isSilenced;
		}

		/**
		 * isSelected reports the banned flag.
		 */
		@Override
		public boolean isSelected() {
			return isBanned;
		}

		/**
		 * isVisible reports hasAvatar. For example, an item with setHasAvatar(true) and
		 * setBanned(false) returns true from isVisible and false from isSelected.
		 */
		@Override
		public boolean isVisible() {
			return hasAvatar;
		}

		/**
		 * Returns the id given to setId, or 0 when unset.
		 */
		public int getId() {
			return id;
		}

	}

	/**
	 * Has the same realm and account fields as PlayerRealmsItem, plus the watched player's
	 * userName, playerId and userId. Its Toggles mapping is field-for-field the same as in
	 * PlayerRealmsItem.
	 */
	public static class WatchedPlayersRealmsItem implements Serializable,
		Toggles {

		private static final long serialVersionUID = -8026480677722450751L;

		private String avatarUrl;

		private boolean isAvatarBlocked;

		private boolean hasAvatar;

		private int id;

		private boolean isBanned;

		private boolean isBlocked;

		private boolean isInVacationMode;

		private String name;

		private boolean isSilenced;

		private String userName;

		private String speed;

		private int rulesId;

		private LanguageInfo languageInfo;

		private String lastLogin;

		private String loginUrl;

		private boolean isLegacyRealm;

		private boolean isNewRealm;

		private boolean isRealmEnded;

		private ViewConfig viewConfig;

		/**
		 * Held apart from id, so one item carries three independent integers, each 0 until its
		 * setter runs.
		 */
		private int playerId;

		private int userId;

		public String getName() {
			return name;
		}

		public boolean isLegacyRealm() {
			return isLegacyRealm;
		}

		public boolean isRealmEnded() {
			return isRealmEnded;
		}

		public void setRealmEnded(boolean isRealmEnded) {
			this.isRealmEnded = isRealmEnded;
		}

		public LanguageInfo getLanguageInfo() {
			return languageInfo;
		}

		public int getRulesId() {
			return rulesId;
		}

		public String getSpeed() {
			return speed;
		}

		public ViewConfig getViewConfig() {
			return viewConfig;
		}

		public boolean isNewRealm() {
			return isNewRealm;
		}

		public String getLoginUrl() {
			return loginUrl;
		}

		public int getPlayerId() {
			return playerId;
		}

		public int getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setAvatarBlocked(boolean isAvatarBlocked) {
			this.isAvatarBlocked = isAvatarBlocked;
		}

		public void setBanned(boolean isBanned) {
			this.isBanned = isBanned;
		}

		public void setBlocked(boolean isBlocked) {
			this.isBlocked = isBlocked;
		}

		public void setInVacationMode(boolean isInVacationMode) {
			this.isInVacationMode = isInVacationMode;
		}

		public void setHasAvatar(boolean hasAvatar) {
			this.hasAvatar = hasAvatar;
		}

		public void setLegacyRealm(boolean isLegacyRealm) {
			this.isLegacyRealm = isLegacyRealm;
		}

		public void setSilenced(boolean isSilenced) {
			this.isSilenced = isSilenced;
		}

		public void setLanguageInfo(LanguageInfo languageInfo) {
			this.languageInfo = languageInfo;
		}

		public void setLastLogin(String lastLogin) {
			this.lastLogin = lastLogin;
		}

		public void setLoginUrl(String loginUrl) {
			this.loginUrl = loginUrl;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setNewRealm(boolean isNewRealm) {
			this.isNewRealm = isNewRealm;
		}

		public void setRulesId(int rulesId) {
			this.rulesId = rulesId;
		}

		public void setSpeed(String speed) {
			this.speed = speed;
		}

		public void setViewConfig(ViewConfig viewConfig) {
			this.viewConfig = viewConfig;
		}

		public void setPlayerId(int playerId) {
			this.playerId = playerId;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setAvatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		/**
		 * Same mapping as in PlayerRealmsItem: vacation mode answers isActive, and the methods
		 * below map avatar URL, avatar blocked, blocked, silenced, banned and hasAvatar in the
		 * same order.
		 */
		@Override
		public boolean isActive() {
			return isInVacationMode;
		}

		@Override
		public String getLabel() {
			return avatarUrl;
		}

		@Override
		public boolean isChecked() {
			return isAvatarBlocked;
		}

		@Override
		public boolean isExpanded() {
			return isBlocked;
		}

		@Override
		public boolean isEnabled() {
			return isSilenced;
		}

		@Override
		public boolean isSelected() {
			return isBanned;
		}

		@Override
		public boolean isVisible() {
			return hasAvatar;
		}

		/**
		 * Entry's own id, separate from getPlayerId and getUserId.
		 */
		public int getId() {
			return id;
		}

	}

	/**
	 * Realm entry for the maintenance list; instead of a start date it records dateRestarted, kept
	 * as a string.
	 */
	public static class RealmsInMaintenanceItem implements Serializable {

		private static final long serialVersionUID = -9186864521181542397L;

		/**
		 * Not parsed; whatever string was set is returned unchanged by getDateRestarted.
		 */
		private String dateRestarted;

		private int id;

		private boolean isLegacyRealm;

		private String name;

		private String loginUrl;

		private boolean isNewRealm;

		private int rulesId;

		private LanguageInfo languageInfo;

		private String speed;

		public String getDateRestarted() {
			return dateRestarted;
		}

		public String getName() {
			return name;
		}

		public String getSpeed() {
			return speed;
		}

		public void setDateRestarted(String dateRestarted) {
			this.dateRestarted = dateRestarted;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setLegacyRealm(boolean isLegacyRealm) {
			this.isLegacyRealm = isLegacyRealm;
		}

		public void setLanguageInfo(LanguageInfo languageInfo) {
			this.languageInfo = languageInfo;
		}

		public void setLoginUrl(String loginUrl) {
			this.loginUrl = loginUrl;
		}

		public void setNewRealm(boolean isNewRealm) {
			this.isNewRealm = isNewRealm;
		}

		public void setRulesId(int rulesId) {
			this.rulesId = rulesId;
		}

		public void setSpeed(String speed) {
			this.speed = speed;
		}

	}

	/**
	 * Eight integer settings held per realm; each setter stores its value with no range check, and
	 * each field stays 0 when unset.
	 */
	public static class ViewConfig implements Serializable {

		private static final long serialVersionUID = -8068071896368013007L;

		private int animationView;

		private int developments;

		private int globalMap;

		private int peopleFaces;

		private int quests;

		private int tutorial;

		private int units;

		private int village;

		public void setAnimationView(int animationView) {
			this.animationView = animationView;
		}

		public void setDevelopments(int developments) {
			this.developments = developments;
		}

		public void setGlobalMap(int globalMap) {
			this.globalMap = globalMap;
		}

		public void setPeopleFaces(int peopleFaces) {
			this.peopleFaces = peopleFaces;
		}

		public void setQuests(int quests) {
			this.quests = quests;
		}

		public void setTutorial(int tutorial) {
			this.tutorial = tutorial;
		}

		public void setUnits(int units) {
			this.units = units;
		}

		public void setVillage(int village) {
			this.village = village;
		}

	}

	/**
	 * Pairs a code string with an integer version; the code is null and the version 0 until set.
	 */
	public static class LanguageInfo implements Serializable {

		private static final long serialVersionUID = 3014844564158151823L;

		private String code;

		private int version;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setVersion(int version) {
			this.version = version;
		}

	}

	/**
	 * Getters return the stored references themselves, so changing an element of a returned array
	 * changes the entity's contents too.
	 */
	public GDPRActions getGdprActions() {
		return gdprActions;
	}

	public NewRealmsItem[] getNewRealms() {
		return newRealms;
	}

	public PlayerRealmsItem[] getPlayerRealms() {
		return playerRealms;
	}

	public RealmsInMaintenanceItem[] getRealmsInMaintenance() {
		return realmsInMaintenance;
	}

	public WatchedPlayersRealmsItem[] getWatchedPlayersRealms() {
		return watchedPlayersRealms;
	}

	public void setGdprActions(GDPRActions gdprActions) {
		this.gdprActions = gdprActions;
	}

	/**
	 * Stores the given array reference without copying; passing null clears the list back to its
	 * unset state.
	 */
	public void setNewRealms(NewRealmsItem[] newRealms) {
		this.newRealms = newRealms;
	}

	public void setPlayerRealms(PlayerRealmsItem[] playerRealms) {
		this.playerRealms = playerRealms;
	}

	public void setRealmsInMaintenance(
		RealmsInMaintenanceItem[] realmsInMaintenance) {
		this.realmsInMaintenance = realmsInMaintenance;
	}

	public void setWatchedPlayersRealms(
		WatchedPlayersRealmsItem[] watchedPlayersRealms) {
		this.watchedPlayersRealms = watchedPlayersRealms;
	}

	public boolean isAutoLoginDisabled() {
		return isAutoLoginDisabled;
	}

	/**
	 * Assigns the field directly; the parameter name differs from the field, so no this qualifier
	 * is needed.
	 */
	public void setAutoLoginDisabled(boolean autoLoginDisabled) {
		isAutoLoginDisabled = autoLoginDisabled;
	}
}
