/*
 * Abstract Serializable base for village-screen widgets. It has public imageUrl, hasTimer and
 * timeLeft fields and a widgetType tag. Most subclasses set widgetType in their constructor, and
 * some force hasTimer() to true.
 */
package org.pelrirel.android.v6.mvc.entity.village;

import java.io.Serializable;

public abstract class VillageWidget implements Serializable {
	public String imageUrl;
	public boolean hasTimer;
	public long timeLeft;

	/**
	 * Returns the field, which is false by default; three subclasses override this to return true
	 * regardless of the field.
	 */
	public boolean hasTimer() {
		return hasTimer;
	}

	public Type widgetType;

	public enum Type {
		WORLD_BOSS,
		HOLIDAY_EVENT,
		PURCHASE_PROMOTION,
		SPECIAL_START_OFFER,
		DYNAMIC_OFFER,
		SPECIAL_START_OFFER_NEW,
		TOURNAMENT,
		NEWS,
		THREE_DAYS_REWARD,
		EMAIL_CONFIRMATION,
		PIVACY_SETTINGS_REWARD,
		WAR_CHILD_PROMO,
		CUSTOM_OFFER,
		NOMADS_INVASION,
		TUTORIAL_FIRST_OFFER,
		CHRISTMAS_GIFT,
		PROMO_BONUSES,
		ERA_PASS,
		PERCENT_PRICE_OFF_PROMO,
		ALLIANCE_PREMIUM_REWARDS,
		TRAVELLING_MERCHANT
		, CUSTOM_SLOW_PROMOTION
		, DIAMOND_DISCOUNT_PROMO
		, BUILDINGS_DIAMOND_DISCOUNT_PROMO
		, RESEARCHES_DIAMOND_DISCOUNT_PROMO
		, TRAININGS_DIAMOND_DISCOUNT_PROMO
		, GACHA_DIAMOND_DISCOUNT_PROMO
		, TEMPLE_DIAMOND_DISCOUNT_PROMO
		, DRAWING_DOWN_OFFER
	}
}
