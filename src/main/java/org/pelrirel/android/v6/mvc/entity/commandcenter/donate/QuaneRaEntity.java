/*
 * Carries an array of army rows for one response. Each row stores a name, type, campaign count,
 * count and selection flag, and it implements IUnits, so shared unit code can read the type and
 * count and toggle selection without knowing this class.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.donate;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.IUnits;

public class QuaneRaEntity extends BaseEntity {

	private static final long serialVersionUID = 1015747619439060272L;

	/**
	 * Stays null until setArmyOnField runs. The getter returns the same array, not a copy.
	 */
	private ArmyOnFieldItem[] armyOnField;

	public ArmyOnFieldItem[] getArmyOnField() {
		return armyOnField;
	}


	public void setArmyOnField(ArmyOnFieldItem[] armyOnField) {
		this.armyOnField = armyOnField;
	}


	/**
	 * campaignCount is not part of IUnits, so a caller must hold the concrete ArmyOnFieldItem type
	 * to read it.
	 */
	public static class ArmyOnFieldItem implements Serializable, IUnits {

		private static final long serialVersionUID = 2116872722905606482L;

		private String name;
		private String type;
		private int campaignCount;
		private int count;
		/**
		 * Starts false on a new row. It changes only through setSelected.
		 */
		private boolean selected;

		@Override
		public void setSelected(boolean isSelected) {
			this.selected = isSelected;
		}

		@Override
		public boolean isSelected() {
			return selected;
		}

		public int getCampaignCount() {
			return campaignCount;
		}

		public void setCampaignCount(int campaignCount) {
			this.campaignCount = campaignCount;
		}


		public void setCount(int count) {
			this.count = count;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setType(String type) {
			this.type = type;
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public String getType() {
			return type;
		}
	}
}
