/*
 * Groups holdings into six typed arrays and an alliance flag. Every element extends
 * AbstractHoldingItem. That class stores the id, number, free garrison count and selection flag,
 * and maps them onto TelviDexCurrentHoldingsView.Holding. Each subclass adds only a constant
 * getType code, and the six codes differ. A view can therefore handle all six kinds through the
 * interface and tell them apart by the code. Each array stays null until its setter is called.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexCurrentHoldingsView;

public class TelviDexCurrentHoldingsEntity extends BaseEntity {

	private static final long serialVersionUID = 3104724466025955417L;

	private CastlesItem[] castles;
	private ColoniesItem[] colonies;
	/**
	 * Defaults to false until setInAllianceHolding is called.
	 */
	private boolean isInAllianceHolding;
	private MilitaryPostsItem[] militaryPosts;
	private ProvincesItem[] provinces;
	private RallyPointsItem[] rallyPoints;
	private TradingPostItem[] tradingPosts;

	public CastlesItem[] getCastles() {
		return castles;
	}

	public ColoniesItem[] getColonies() {
		return colonies;
	}

	public boolean isInAllianceHolding() {
		return isInAllianceHolding;
	}

	public MilitaryPostsItem[] getMilitaryPosts() {
		return militaryPosts;
	}

	public ProvincesItem[] getProvinces() {
		return provinces;
	}

	public RallyPointsItem[] getRallyPoints() {
		return rallyPoints;
	}

	public TradingPostItem[] getTradingPosts() {
		return tradingPosts;
	}

	public void setCastles(CastlesItem[] castles) {
		this.castles = castles;
	}

	public void setColonies(ColoniesItem[] colonies) {
		this.colonies = colonies;
	}

	public void setInAllianceHolding(boolean isInAllianceHolding) {
		this.isInAllianceHolding = isInAllianceHolding;
	}

	public void setMilitaryPosts(MilitaryPostsItem[] militaryPosts) {
		this.militaryPosts = militaryPosts;
	}

	public void setProvinces(ProvincesItem[] provinces) {
		this.provinces = provinces;
	}

	public void setRallyPoints(RallyPointsItem[] rallyPoints) {
		this.rallyPoints = rallyPoints;
	}

	public void setTradingPosts(TradingPostItem[] tradingPosts) {
		this.tradingPosts = tradingPosts;
	}

	/**
	 * Is abstract because getType is left to the subclasses. All other Holding behaviour is shared
	 * here.
	 */
	public static abstract class AbstractHoldingItem implements TelviDexCurrentHoldingsView.Holding, Serializable {

		private static final long serialVersionUID = 1L;
		private int freeGarrisonCount;
		private int id;
		private int number;
		private boolean isSelected;

		@Override
		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

		@Override
		public boolean isSelected() {
			return isSelected;
		}

		/**
		 * Reports the free garrison count as the interface's space value, so setFreeGarrisonCount
		 * is what controls this result.
		 */
		@Override
		public int getSpace() {
			return freeGarrisonCount;
		}

		public void setFreeGarrisonCount(int freeGarrisonCount) {
			this.freeGarrisonCount = freeGarrisonCount;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setNumber(int number) {
			this.number = number;
		}

		@Override
		public int getId() {
			return id;
		}

		/**
		 * Reports the stored number as the amount. For example, setNumber(7) makes getAmount
		 * return 7.
		 */
		@Override
		public int getAmount() {
			return number;
		}

	}

	public static class CastlesItem extends AbstractHoldingItem {

		private static final long serialVersionUID = -6701960046672459094L;

		/**
		 * Gives the type code for castle rows. It does not depend on any field, so every
		 * CastlesItem reports the same value.
		 */
		@Override
		public int getType() {
			return 22;
		}
	}

	public static class ColoniesItem extends AbstractHoldingItem {

		private static final long serialVersionUID = -750494335441014158L;

		@Override
		public int getType() {
			// Gives the type code for colony rows. It is distinct from the codes of the other five
			// subclasses.
			return 3;
		}

	}

	public static class MilitaryPostsItem extends AbstractHoldingItem {

		private static final long serialVersionUID = -7726737386952514270L;

		@Override
		public int getType() {
			return 5;
		}

	}

	public static class ProvincesItem extends AbstractHoldingItem {

		private static final long serialVersionUID = -5371264742374922318L;

		@Override
		public int getType() {
			return 2;
		}

	}

	public static class RallyPointsItem extends AbstractHoldingItem {

		private static final long serialVersionUID = 5140645490625256594L;

		@Override
		public int getType() {
			return 21;
		}

	}

	public static class TradingPostItem extends AbstractHoldingItem {

		/**
		 * Holds the same value as ColoniesItem's serialVersionUID. Serialization checks this value
		 * separately for each class, so sharing it does not link the two classes.
		 */
		private static final long serialVersionUID = -750494335441014158L;

		@Override
		public int getType() {
			// Gives the type code for trading post rows. It is a constant, like the codes in the
			// other subclasses.
			return 4;
		}

	}
}
