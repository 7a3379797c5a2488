/*
 * Describes each store build the app can be released for. A Store carries a payment provider id, a
 * server code, an optional language that can be forced, and a list of features the store lacks.
 * getPaymentHandler builds that store's payment listener on first call and caches it on the enum
 * constant, so the whole process shares one handler per store. The static initializer runs once
 * when the class is first loaded and applies village settings for the store chosen there.
 */
package org.pelrirel.android.v6.config;

import l.a.a.a.store.AmazonStore;
import l.a.a.a.store.StoreListener;
import l.a.a.a.store.BazaarStore;
import l.a.a.a.store.GooglePlayStore;
import l.a.a.a.store.IranAppsStore;
import l.a.a.a.store.ActivityStore;
import l.a.a.a.store.OperaStore;
import l.a.a.a.store.NullStore;
import l.a.a.a.store.YandexStore;
import app.auth.stub.ActivityStubAuthHandler;

import org.pelrirel.village.IOVillage;
import org.pelrirel.village.entity.VillageModel;

public final class ReleaseConfigurations {

	public enum Store {

		// Don't forget to register the payment handler in getPaymentHandler()
		GOOGLE_PLAY(4, 1),
		OPERA(4, 2),
		YANDEX(4, 3),
		PLAYPHONE(99, 4),
		AMAZON(5, 5),
		XIAOMI(22, 6),
		CN360(99, 7, Feature.AD_PLATFORM),
		CAFE_BAZAAR(9, 8, "fa", true,
				Feature.GOOGLE_SERVICES,
				Feature.AD_PLATFORM,
				Feature.SOCIAL_PLATFORMS),
		JOY_GAME(10, 9, Feature.SOCIAL_PLATFORMS),
		MOBI_SYSTEMS(11,
				11,
				Feature.AD_PLATFORM,
				Feature.SOCIAL_PLATFORMS),
		VIBER(7, 10, Feature.AD_PLATFORM),
		HUAWEI(23, 13),
		KINGDOMS(13, 12,
				Feature.AD_PLATFORM,
				Feature.SOCIAL_PLATFORMS,
				Feature.FLURRY_ANALYTICS),
		SEASONS(4, 15, Feature.SOCIAL_PLATFORMS),
		NARANYA(16, 16,
				Feature.FLURRY_ANALYTICS,
				Feature.APPS_FLYER_ANALYTICS,
				Feature.SOCIAL_PLATFORMS),
		CARTOON(4, 1),
		GAME_OF_EMPERORS(17, 17,
				Feature.SOCIAL_PLATFORMS,
				Feature.FLURRY_ANALYTICS,
				Feature.APPS_FLYER_ANALYTICS),
		POCKET_KINGDOMS(19, 19,
				Feature.SOCIAL_PLATFORMS,
				Feature.FLURRY_ANALYTICS),
		SAMSUNG(20, 20, Feature.SOCIAL_PLATFORMS),
		XIAOMI_INDIA(4, 22, Feature.SOCIAL_PLATFORMS),
		GAMGOS_CAFE_BAZAAR(24,
				23,
				"fa",
				true,
				Feature.GOOGLE_SERVICES,
				Feature.AD_PLATFORM,
				Feature.SOCIAL_PLATFORMS,
				Feature.FLURRY_ANALYTICS,
				Feature.APPS_FLYER_ANALYTICS),
		GAMGOS_IRAN_APPS(25,
				24,
				"fa",
				true,
				Feature.GOOGLE_SERVICES,
				Feature.AD_PLATFORM,
				Feature.SOCIAL_PLATFORMS,
				Feature.FLURRY_ANALYTICS,
				Feature.APPS_FLYER_ANALYTICS),
		CARTOON_GEN_ONE(26,
				25,
				Feature.SOCIAL_PLATFORMS,
				Feature.FLURRY_ANALYTICS,
				Feature.APPS_FLYER_ANALYTICS),
		POCKET_KINGDOMS_MBC(28,
				28,
				"ar",
				false,
				Feature.FLURRY_ANALYTICS);

		/**
		 * Cached payment handler, created lazily by getPaymentHandler and kept for the life of the
		 * enum constant.
		 */
		private StoreListener state;
		private int paymentProviderId;
		private int code;
		private String languageCode;
		private boolean forceLanguage;
		/**
		 * Features this store lacks. Varargs give an empty array when none are listed, so every
		 * store without extra arguments supports every Feature.
		 */
		private Feature[] unsupportedFeatures;

		/**
		 * The second argument is the value getCode returns. Codes are not unique: GOOGLE_PLAY and
		 * CARTOON both return 1, so a lookup by code can't tell them apart.
		 */
		Store(int paymentProviderId, int serverCode, String languageCode, boolean forceLanguage, Feature... unsupportedFeatures) {
			this.paymentProviderId = paymentProviderId;
			this.code = serverCode;
			this.languageCode = languageCode;
			this.forceLanguage = forceLanguage;
			this.unsupportedFeatures = unsupportedFeatures;
		}

		/**
		 * Stores built with this constructor have no language code and don't force a language.
		 */
		Store(int paymentProviderId, int code, Feature... unsupportedFeatures) {
			this.paymentProviderId = paymentProviderId;
			this.code = code;
			this.languageCode = null;
			this.forceLanguage = false;
			this.unsupportedFeatures = unsupportedFeatures;
		}

		public boolean isForceLanguage() {
			return forceLanguage;
		}

		public int getCode() {
			return code;
		}

		public String getLanguageCode() {
			return languageCode;
		}

		public int getPaymentProviderId() {
			return paymentProviderId;
		}

		public StoreListener getPaymentHandler() {
			if (state == null) {
				// Stores without a case here, such as SAMSUNG, fall to the default, a
				// GooglePlayStore built with their own provider id, for example 20. GOOGLE_PLAY
				// passes 4 explicitly, which equals its provider id.
				switch (this) {
					case GOOGLE_PLAY:
						state = new GooglePlayStore(4);
						break;
					case OPERA:
						state = new OperaStore();
						break;
					case YANDEX:
						state = new YandexStore();
						break;
					case AMAZON:
						state = new AmazonStore();
						break;
					case XIAOMI:
						state = new NullStore();
						break;
					case CN360:
						state = new ActivityStubAuthHandler();
						break;
					case CAFE_BAZAAR:
					case GAMGOS_CAFE_BAZAAR:
						state = new BazaarStore();
						break;
					case NARANYA:
						state = new ActivityStore();
						break;
					case GAMGOS_IRAN_APPS:
						state = new IranAppsStore();
						break;
					default:
						state = new GooglePlayStore(getPaymentProviderId());
						break;
				}
			}
			return state;
		}

		/**
		 * Returns false only when the feature appears in unsupportedFeatures. For example, CN360
		 * with AD_PLATFORM gives false, and GOOGLE_PLAY with any feature gives true.
		 */
		public boolean isFeatureSupported(Feature feature) {
			if (unsupportedFeatures != null) {
				for (Feature item : unsupportedFeatures) {
					if (item == feature) {
						return false;
					}
				}
			}
			return true;
		}
	}

	public enum Feature {
		AD_PLATFORM,
		SOCIAL_PLATFORMS,
		FLURRY_ANALYTICS,
		APPS_FLYER_ANALYTICS,
		GOOGLE_SERVICES
	}

    public static final int defaultIndex = 0;

	static {
        // The selected store is fixed here. With POCKET_KINGDOMS_MBC, isKingdoms is false, so the
        // Kingdoms village flag stays unset, but the forced view below is applied.
        Store store = Store.POCKET_KINGDOMS_MBC;
		boolean isKingdoms = Store.KINGDOMS.equals(store)
				|| Store.GAMGOS_CAFE_BAZAAR.equals(store)
				|| Store.GAMGOS_IRAN_APPS.equals(store);

		if (isKingdoms) {
			IOVillage.setIsKingdomsVillage(true);
		}

		if (Store.POCKET_KINGDOMS.equals(store) || Store.POCKET_KINGDOMS_MBC.equals(store)) {
			VillageModel.setForcedView(1011);
		}
	}
}
