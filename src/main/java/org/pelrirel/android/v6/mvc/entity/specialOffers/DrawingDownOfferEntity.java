/*
 * Carries one drawing-down offer as a read-only bundle: plain diamonds, timed diamonds, two
 * premium grants, chests, items with their heading, a diamond price, the player's available
 * diamonds, and a title and description. All eleven values arrive through the single constructor
 * and come back through getters, and no setter exists.
 */
package org.pelrirel.android.v6.mvc.entity.specialOffers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;

public final class DrawingDownOfferEntity extends BaseEntity {

	/**
	 * The only final field; the others are never reassigned after construction either, because the
	 * class has no setters.
	 */
	private final Diamonds diamonds;
	private TournamentProgressEntity.Diamond timedDiamonds;
	private Premium premium;
	private Premium alliancePremium;
	private InventoryChestTabEntity.Chest[] chests;
	private ImperialItem[] items;
	private String itemsTitle;
	/**
	 * Boxed Long, so a price can be absent (null) rather than zero.
	 */
	private Long diamondPrice;
	private Long availableDiamonds;
	private String title;
	private String description;

	/**
	 * Stores each argument as given with no null checks, so any getter may return null; arrays are
	 * kept by reference, not copied.
	 */
	public DrawingDownOfferEntity(Diamonds diamonds, TournamentProgressEntity.Diamond timedDiamonds, Premium premium, Premium alliancePremium, InventoryChestTabEntity.Chest[] chests, ImperialItem[] items, String itemsTitle, Long diamondPrice, Long availableDiamonds, String title, String description) {
		this.diamonds = diamonds;
		this.timedDiamonds = timedDiamonds;
		this.premium = premium;
		this.alliancePremium = alliancePremium;
		this.chests = chests;
		this.items = items;
		this.itemsTitle = itemsTitle;
		this.diamondPrice = diamondPrice;
		this.availableDiamonds = availableDiamonds;
		this.title = title;
		this.description = description;
	}

	public final Premium getAlliancePremium() {
		return this.alliancePremium;
	}

	public final Long getAvailableDiamonds() {
		return this.availableDiamonds;
	}

	/**
	 * Returns the stored array itself, so a caller that writes into it changes this offer's
	 * contents.
	 */
	public final InventoryChestTabEntity.Chest[] getChests() {
		return this.chests;
	}

	public final Long getDiamondPrice() {
		return this.diamondPrice;
	}

	public final Diamonds getDiamonds() {
		return this.diamonds;
	}

	public final String getDescription() {
		return this.description;
	}

	public final ImperialItem[] getItems() {
		return this.items;
	}

	public final String getItemsTitle() {
		return this.itemsTitle;
	}

	public final Premium getPremium() {
		return this.premium;
	}

	public final TournamentProgressEntity.Diamond getTimedDiamonds() {
		return this.timedDiamonds;
	}

	public final String getTitle() {
		return this.title;
	}
}
