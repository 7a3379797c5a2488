/*
 * Prepares the process at launch and holds the game's global state in static fields. On old
 * devices onCreate first sets up TLS 1.2 support. It then picks orientation and keyboard modes
 * from the screen size and hooks each activity's creation to apply them and the chosen locale.
 * After that it sets the server url, language, font and the analytics SDKs. Locale changes reach
 * registered LocaleListeners through setLocale. Static helpers keep per-type maps of selectable
 * entities and an ordered set of selected ids, and they step the current entity forward or back
 * through the map for its type.
 */
package org.pelrirel.android.v6;

import static app.ui.helpers.LocaleHelper.format;
import static app.ui.helpers.LocaleHelper.normalizeLanguage;
import static app.ui.helpers.LocaleHelper.setLanguage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.Window;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import app.analytics.AppsFlyerTracker;
import app.ui.helpers.AnalyticsHolder;
import app.ui.helpers.ScreenUtils;
import model.selectable.Selectable;
import app.push.NotificationChannels;
import app.receivers.LocaleContextWrapper;
import l.a.a.a.store.AppStoreLauncher;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.loopj.android.http.PersistentCookieStore;

import java.lang.reflect.Field;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.net.ssl.SSLContext;

import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.activity.LoginActivity;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.config.ReleaseConfigurations.Store;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.levels.LevelData;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.util.IndexedLinkedHashMap;
import app.auth.util.SessionUtils;

public class PelriRelV6App extends Application {
	/**
	 * Forced on each created activity: sensor landscape on tablets, portrait otherwise. It is
	 * chosen in onCreate.
	 */
	public int requiredOrientation;
	/**
	 * Keyboard modes for LoginActivity and DispatcherActivity windows, picked in onCreate by the
	 * tablet check.
	 */
	public int loginSoftInputMode;
	public int dispatcherSoftInputMode;
	public Locale currentLocale;
	/**
	 * Backed by a WeakHashMap, so a listener stays registered only while something else holds a
	 * strong reference to it.
	 */
	public Set<LocaleListener> localeListeners = Collections.newSetFromMap(new WeakHashMap<LocaleListener, Boolean>());

	public interface LocaleListener {
		void onLocaleChanged(Locale locale);
	}

	/**
	 * Stores the locale, applies it to the base context through LocaleContextWrapper, then passes
	 * the same locale to each registered listener.
	 */
	public void setLocale(Locale locale) {
		currentLocale = locale;
		LocaleContextWrapper.wrap(locale, getBaseContext());

		if (localeListeners != null) {
			for (LocaleListener listener : localeListeners) {
				listener.onLocaleChanged(locale);
			}
		}
	}

	public void updateLocaleOnConfigChange(Configuration newConfig) {
		// Does nothing before a locale is chosen. Otherwise it reapplies the stored locale when no
		// configuration is given or when the configuration reports another locale; for example,
		// stored fr with a config in en calls setLocale(fr).
		if (currentLocale != null) {
			if (newConfig == null || !currentLocale.equals(newConfig.locale)) {
				setLocale(currentLocale);
			}
		}
	}

	public final void initLanguage() {
		int configIndex = ReleaseConfigurations.defaultIndex;
		// The store's language code wins. Only when it is null does the code fall back to the
		// saved newDefaultLanguage preference, then to the normalized device language.
		String language = Store.POCKET_KINGDOMS_MBC.getLanguageCode();
		boolean fromStore = false;

		if (language == null) {
			// Reads preferences through the static instance, so instance must already be set, as
			// onCreate does before calling this.
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(instance);
			language = prefs.getString("newDefaultLanguage", null);
			if (language == null) {
				language = normalizeLanguage(Locale.getDefault().getLanguage());
			}
		} else {
			// fromStore is true only when the store supplied the code.
			fromStore = true;
		}

		setLanguage(language, fromStore);
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex is installed right after the base context is attached, so classes in secondary
		// dex files can load before onCreate.
		MultiDex.install(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Keeps the app's chosen locale when a configuration change reports a different one.
		updateLocaleOnConfigChange(newConfig);
	}

	@Override
	public void onCreate() {
		Store store = Store.POCKET_KINGDOMS_MBC;

		// This runs before super.onCreate, on API 21 and below only. Any failure of the provider
		// install or the TLS context is just printed, so startup continues.
		if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
			// make a TLSv1.2 capable security provider available on old devices
			try {
				ProviderInstaller.installIfNeeded(getApplicationContext());
				SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
				sslContext.init(null, null, null);
				sslContext.createSSLEngine();
			} catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException | NoSuchAlgorithmException | KeyManagementException e) {
				e.printStackTrace();
			}
		}
		super.onCreate();


		// Example: on a tablet this gives sensor landscape, a hidden keyboard with pan at login,
		// and resize with a hidden keyboard in the dispatcher; a phone gets portrait and hidden
		// keyboards only.
		requiredOrientation = ScreenUtils.isTablet(this) ?
				ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE :
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		loginSoftInputMode = ScreenUtils.isTablet(this) ?
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN :
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
		dispatcherSoftInputMode = ScreenUtils.isTablet(this) ?
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN :
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;

		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				if (activity != null) {
					int requestedOrientation = activity.getRequestedOrientation();
					// The soft input mode is set only inside this branch. An activity already in
					// the required orientation keeps its own mode.
					if (requestedOrientation != requiredOrientation) {
						try {
							// An IllegalStateException here is printed, and the soft input mode
							// below is still applied.
							activity.setRequestedOrientation(requiredOrientation);
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}

						Window window = activity.getWindow();
						if (activity instanceof DispatcherActivity) {
							window.setSoftInputMode(dispatcherSoftInputMode);
						} else if (activity instanceof LoginActivity) {
							window.setSoftInputMode(loginSoftInputMode);
						}
					}
				}
				// Runs for every created activity, whether or not its orientation changed, so the
				// locale is reapplied if the resources report another one.
				updateLocaleOnConfigChange(getResources().getConfiguration());
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});

		// instance and appContext are set before initLanguage, which reads preferences through
		// instance, and before the Facebook calls that pass it.
		instance = this;
		appContext = getApplicationContext();
		isLargeScreen = ScreenUtils.isTablet(this);
		cookieStore = new PersistentCookieStore(this);
		initServerUrl();
		initLanguage();

		int configIndex = ReleaseConfigurations.defaultIndex;
		// The payment handler's onInstall runs here only when its target class is Application
		// itself. The cast expects the handler to be an AppStoreLauncher.
		if (Application.class.equals(((AppStoreLauncher) store.getPaymentHandler()).getTargetClass())) {
			store.getPaymentHandler().onInstall(this);
		}

		Context context = getApplicationContext();
		// replace the default serif typeface with the bundled font
		try {
			// The swap works by reflection on the static SERIF field. A missing field or an access
			// failure is printed, and a missing asset is logged under TypefaceNotFound.
			String fontFileName = "fonts/TrebuchetMS.ttf";
			Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontFileName);

			try {
				Field serifField = Typeface.class.getDeclaredField("SERIF");
				serifField.setAccessible(true);
				serifField.set(null, typeface);
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (Exception exception) {
			String message = "Could not get typeface '" + "fonts/TrebuchetMS.ttf" + "' because " + exception.getMessage();
			Log.e("TypefaceNotFound", message);
		}

		int storeConfigIndex = ReleaseConfigurations.defaultIndex;
		// The Facebook SDK starts for every store except the three listed. Automatic app event
		// logging is turned on only for POCKET_KINGDOMS_MBC, the store fixed at the top of
		// onCreate.
		if (!store.equals(Store.CAFE_BAZAAR) && !store.equals(Store.GAMGOS_CAFE_BAZAAR) && !store.equals(Store.GAMGOS_IRAN_APPS)) {
			FacebookSdk.sdkInitialize(instance);
			if (store.equals(Store.POCKET_KINGDOMS_MBC)) {
				FacebookSdk.setAutoLogAppEventsEnabled(true);
			}
			AppEventsLogger.activateApp(instance);
		}

		// Firebase, notification channels and analytics are set up after the server url and
		// language.
		SessionUtils.initFirebase(this);

		NotificationChannels.createChannels(this);
		AnalyticsHolder.init(this);
		AppsFlyerTracker.init();

		if (store.equals(Store.GAME_OF_EMPERORS)) {

		}
	}

	/**
	 * The set is created on first use and keeps insertion order. selectedIdsChanged is raised only
	 * for a new id, so getSelectedIds rebuilds its array only then.
	 */
	public static void addSelectedId(int id) {
		if (selectedIdSet == null) {
			selectedIdSet = new LinkedHashSet<>();
		}
		if (selectedIdSet.add(id)) {
			selectedIdsChanged = true;
		}
	}

	/**
	 * Merges entities into the map for entityType, keyed by getId; an existing map is extended in
	 * place. Null or empty input leaves the maps untouched.
	 */
	public static void addEntities(int entityType, Selectable[] entities) {
		if (entities == null || entities.length == 0) {
			return;
		}
		IndexedLinkedHashMap<Integer, Selectable> map = entityMaps.get(entityType);
		if (map == null) {
			map = new IndexedLinkedHashMap<>();
		}

		for (Selectable entity : entities) {
			map.addEntry(entity.getId(), entity);
		}
		// This put is needed for a newly created map; for an existing one it stores the same map
		// again.
		entityMaps.put(entityType, map);
	}

	/**
	 * Clears the entity maps, the counter and the city, island and map selections. The selected id
	 * set and the current entity fields are left unchanged.
	 */
	public static void resetState() {
		entityMaps.clear();
		defaultCounter = 1;
		selectedCityId = -1;
		selectedIslandId = -1;
		selectedMapId = -1;
		isDataLoaded = false;
		lockedFeatures = null;
	}

	public static boolean isSpecialEntityType(int entityType) {
		return entityType == 22 || entityType == 8
				|| entityType == 21 || entityType == 10;
	}

	/**
	 * When no base url has been set, this logs an error but still returns the empty string.
	 */
	public static String getBaseUrl() {
		if (baseUrl.length() == 0) {
			Log.e("ImperiaOnlineV6App", "Base url not set!");
		}
		return baseUrl;
	}

	public static boolean isRemoteConfigLoaded() {
		return isRemoteConfigLoaded;
	}

	/**
	 * The game server's address is a setting, not a fixed address: the system property
	 * "pelrirel.server" if given, else the manifest meta-data "game_server_url". Without either
	 * the base url stays as it is.
	 */
	public final void initServerUrl() {
		String serverUrl = System.getProperty("pelrirel.server");
		if (serverUrl == null || serverUrl.length() == 0) {
			try {
				ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
				if (info.metaData != null) {
					serverUrl = info.metaData.getString("game_server_url");
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		// An empty system property counts as unset, and so does an empty meta-data value.
		if (serverUrl != null && serverUrl.length() > 0) {
			setDefaultBaseUrl(serverUrl);
		}
	}

	public static void setRealmConfig(ZendaZoEntity.ViewConfig config) {
		realmConfig = config;
	}

	public static IndexedLinkedHashMap<Integer, Selectable> getCurrentEntityMap() {
		int entityMapType;

		// Types 1 to 3 use map 0, types 4 and 5 use map 1, and types 21 and 22 use map 2. Any
		// other type gives key -1, which returns null unless something was stored under -1.
		switch (currentEntityType) {
			case 1:
			case 2:
			case 3:
				entityMapType = 0;
				break;
			case 4:
			case 5:
				entityMapType = 1;
				break;
			case 21:
			case 22:
				entityMapType = 2;
				break;
			default:
				entityMapType = -1;
		}

		return entityMaps.get(entityMapType);
	}

	/**
	 * Returns null before any id is added. The array is cached in insertion order and rebuilt only
	 * after addSelectedId flags a change, and callers get the same array each time; for example,
	 * adding 7, 3 and then 7 gives [7, 3].
	 */
	public static int[] getSelectedIds() {
		if (selectedIdSet == null) {
			return null;
		}

		final int size = selectedIdSet.size();
		if (selectedIdsChanged) {
			selectedIdArray = new int[size];
			int i = 0;
			for (int id : selectedIdSet) {
				selectedIdArray[i] = id;
				i++;
			}
			selectedIdsChanged = false;
		}

		return selectedIdArray;
	}

	public static boolean hasMultipleEntities() {
		// With no entity maps and no selected ids there is nothing to step through. Types 4 and 5
		// check map 1, types 21 and 22 check map 2, type 6 checks the selection set, and every
		// other type reports false.
		if (entityMaps.size() == 0 && (selectedIdSet == null || selectedIdSet.size() == 0)) {
			return false;
		}

		if (currentEntityType == 4 || currentEntityType == 5) {
			IndexedLinkedHashMap<Integer, Selectable> entities = entityMaps.get(1);
			return entities != null && entities.size() > 1;
		} else if (currentEntityType == 22 || currentEntityType == 21) {
			IndexedLinkedHashMap<Integer, Selectable> entities = entityMaps.get(2);
			return entities != null && entities.size() > 1;
		} else if (currentEntityType == 6) {
			return selectedIdSet != null && selectedIdSet.size() > 1;
		}

		return false;
	}

	public static boolean hasMultipleCities() {
		// Map 0 holds the entities for types 1 to 3, following getCurrentEntityMap.
		IndexedLinkedHashMap<Integer, Selectable> entities = entityMaps.get(0);
		return entities != null && entities.size() > 1;
	}

	/**
	 * Wraps from the last entry to the first. Entities whose isUnderConstruction() is true are passed over
	 * by recursing, as long as some entity in the map is not under construction.
	 */
	public static void selectNextEntity() {
		IndexedLinkedHashMap<Integer, Selectable> entities = getCurrentEntityMap();
		if (entities == null || entities.size() <= 1) {
			return;
		}
		// Moves one index past the current id and wraps at the end; for example, with three
		// entries and the current one at index 2, the next index is 0.
		int nextIndex = entities.indexOfKey(currentEntityId);
		nextIndex++;
		if (nextIndex == entities.size()) {
			nextIndex = 0;
		}
		Selectable entity = entities.getValueAt(nextIndex);
		if (entity != null) {
			// The current fields are set before the construction check, so a recursive call steps
			// on from this entity.
			currentEntityId = entity.getId();
			currentEntityNumber = entity.getNumber();
			currentEntityType = entity.getType();
			currentEntityLabel = format("%d", currentEntityNumber);

			if (entity.isUnderConstruction() && hasEntityNotUnderConstruction(entities)) {
				selectNextEntity();
			}
		}
	}

	/**
	 * Mirrors selectNextEntity: it steps back one index, wraps from 0 to the last entry, and skips
	 * entities under construction the same way.
	 */
	public static void selectPreviousEntity() {
		IndexedLinkedHashMap<Integer, Selectable> entities = getCurrentEntityMap();
		if (entities == null || entities.size() <= 1) {
			return;
		}
		int previousIndex = entities.indexOfKey(currentEntityId);
		previousIndex--;
		if (previousIndex < 0) {
			previousIndex = entities.size() - 1;
		}
		Selectable entity = entities.getValueAt(previousIndex);
		if (entity != null) {
			currentEntityId = entity.getId();
			currentEntityNumber = entity.getNumber();
			currentEntityType = entity.getType();
			currentEntityLabel = format("%d", currentEntityNumber);

			if (entity.isUnderConstruction() && hasEntityNotUnderConstruction(entities)) {
				selectPreviousEntity();
			}
		}
	}

	/**
	 * A linear scan that guards the recursion in both step methods. When every entity is under
	 * construction, a step stops after one move.
	 */
	private static boolean hasEntityNotUnderConstruction(IndexedLinkedHashMap<Integer, Selectable> entities) {
		for (int i = 0; i < entities.size(); i++) {
			Selectable candidate = entities.getValueAt(i);
			if (candidate != null && !candidate.isUnderConstruction()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Also sets the fallback that setBaseUrl returns to. isWww18Server is true only when the url
	 * contains that substring.
	 */
	public static void setDefaultBaseUrl(String url) {
		defaultBaseUrl = url;
		baseUrl = url;
		isWww18Server = url != null && url.contains("www18.");
	}

	public static void setChatConfirmation(VillageEntity.ChatConfirmation chatConfirmation) {
		PelriRelV6App.chatConfirmation = chatConfirmation;
	}

	/**
	 * Null or empty input restores defaultBaseUrl, as set by setDefaultBaseUrl.
	 */
	public static void setBaseUrl(String url) {
		if (url == null || url.equals("")) {
			baseUrl = defaultBaseUrl;
		} else {
			baseUrl = url;
		}
	}

	public static boolean isTabletLayout;
	public static int selectedServerId;
	public static boolean isDebugBuild;

	public static int currentEntityId;
	public static int currentEntityNumber;
	public static int currentEntityType;
	public static String currentEntityLabel;

	public static String defaultLanguage = "en";
	/**
	 * Keyed by map type 0, 1 or 2 as chosen in getCurrentEntityMap, and filled by addEntities.
	 */
	public static SparseArray<IndexedLinkedHashMap<Integer, Selectable>> entityMaps = new SparseArray<>();

	public static VillageEntity.ChatConfirmation chatConfirmation;

	public static Map<String, GlobalData.LockedFeatureInfo> lockedFeatures;

	/**
	 * resetState puts this back to 1.
	 */
	public static int defaultCounter = 1;
	public static int currentPageIndex;
	public static int villageCount;

	public static PersistentCookieStore cookieStore;
	public static PelriRelV6App instance;

	public static boolean isNewSession;
	public static boolean isSessionValid;
	public static boolean isFirstLaunch;

	public static boolean isInitialized;
	public static boolean isReady;
	public static boolean isDataLoaded = false;
	public static boolean isLoading;
	public static boolean isAutoLoginEnabled = true;
	public static boolean isActive;

	public static boolean isAppResumed;
	public static String lastUrl;
	public static long lastUpdateTime;
	public static int pendingNotifications;

	public static String defaultBaseUrl = "";
	public static String baseUrl = "";

	/**
	 * -1 marks no selection, and resetState restores it.
	 */
	public static int selectedCityId = -1;
	public static int selectedIslandId = -1;
	public static int selectedMapId = -1;

	/**
	 * Raised by addSelectedId for a new id and cleared by getSelectedIds once selectedIdArray has
	 * been rebuilt.
	 */
	public static boolean selectedIdsChanged;
	public static Set<Integer> selectedIdSet;
	public static int[] selectedIdArray;

	public static LevelData levelData;

	public static boolean isWww18Server;
	public static boolean isRemoteConfigLoaded;

	public static Context appContext;
	public static boolean isLargeScreen;
	public static boolean isForeground;

	public static ZendaZoEntity.ViewConfig realmConfig;
	public static boolean isBabysitting;
	public static boolean isVillageOpened;

	public static boolean flagsDisabled;
	public static boolean isAlliancePremium;
	public static boolean simplifiedMode;
	public static boolean trackMyAlliance;
	public static int navigationMode;
}
