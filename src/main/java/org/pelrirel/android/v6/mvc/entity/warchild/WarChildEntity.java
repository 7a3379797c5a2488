/*
 * Carries an offer as an entity: a diamond count, an intention text and its identifier, a list of
 * items, a package identifier and a real price object from PremiumMainAsyncService. Each field is
 * a plain getter and setter pair with no checks. Fields that are never set stay null or zero.
 */
package org.pelrirel.android.v6.mvc.entity.warchild;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class WarChildEntity extends BaseEntity {

	private static final long serialVersionUID = 4448491155419824620L;

	private int diamonds;
	private String intention;
	private String intentionId;
	/**
	 * The setter stores the caller's list and the getter returns that same reference, so anything
	 * added to or removed from it later shows up in this entity too.
	 */
	private ArrayList<ImperialItem> items;
	private String packageId;
	/**
	 * The price type is nested in PremiumMainAsyncService, so this entity depends on that class
	 * being available.
	 */
	private PremiumMainAsyncService.RealPrice realPrice;

	public int getDiamonds() {
		return diamonds;
	}

	public String getIntention() {
		return intention;
	}

	public String getIntentionId() {
		return intentionId;
	}

	public ArrayList<ImperialItem> getItems() {
		return items;
	}

	public String getPackageId() {
		return packageId;
	}

	public PremiumMainAsyncService.RealPrice getRealPrice() {
		return realPrice;
	}

	public void setDiamonds(int diamonds) {
		this.diamonds = diamonds;
	}

	public void setIntention(String intention) {
		this.intention = intention;
	}

	public void setIntentionId(String intentionId) {
		this.intentionId = intentionId;
	}

	public void setItems(ArrayList<ImperialItem> items) {
		this.items = items;
	}

	public void setRealPrice(PremiumMainAsyncService.RealPrice realPrice) {
		this.realPrice = realPrice;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}
}
