/*
 * Widget data for a promotion, carrying a BonusPercent pair of chest and diamonds strings and a
 * forceLoad flag; widgetType is not assigned here.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class PromotionData extends VillageWidget {
	private static final long serialVersionUID = 6662253173394073279L;

	/**
	 * Both percentages are stored as the strings given, with no numeric parsing or validation.
	 */
	public static class BonusPercent implements Serializable {
		private String chest, diamonds;

		public String getChest() {
			return chest;
		}

		public String getDiamonds() {
			return diamonds;
		}

		public void setChest(final String chest) {
			this.chest = chest;
		}

		public void setDiamonds(final String diamonds) {
			this.diamonds = diamonds;
		}
	}

	private boolean    forceLoad;
	private BonusPercent bonusPercent;

	public BonusPercent getBonusPercent() {
		return bonusPercent;
	}

	public void setBonusPercent(BonusPercent bonusPercent) {
		this.bonusPercent = bonusPercent;
	}

	public void setForceLoad(boolean forceLoad) {
		this.forceLoad = forceLoad;
	}
}
