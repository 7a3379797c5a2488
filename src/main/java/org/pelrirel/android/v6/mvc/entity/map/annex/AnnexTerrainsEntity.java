/*
 * Holds a list of terrains, each with an id, a name, a modifier id, a has-modifiers flag and a
 * list of bonus rows. Each terrain implements StatGroup and exposes its bonuses as child
 * SelectableOption entries. Each bonus reports itself selectable only when it is marked
 * contributing.
 */
package org.pelrirel.android.v6.mvc.entity.map.annex;

import java.io.Serializable;

import app.ui.adapter.SelectableOption;
import app.model.stats.StatGroup;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AnnexTerrainsEntity extends BaseEntity {

	private static final long serialVersionUID = -1051520215367192938L;
	private TerrainsItem[] terrains;

	public TerrainsItem[] getTerrains() {
		return terrains;
	}

	public void setTerrains(TerrainsItem[] terrains) {
		this.terrains = terrains;
	}

	public static class TerrainsItem implements Serializable, StatGroup {
		private static final long serialVersionUID = 3348232429472605204L;
		private BonusesItem[] bonuses;
		private boolean hasModifiers;
		private int id;
		private int modifierId;
		private String name;

		@Override
		public boolean hasModifiers() {
			return hasModifiers;
		}
		/**
		 * Returns the bonuses array directly. Array covariance lets it pass as SelectableOption[]
		 * because BonusesItem implements SelectableOption, but storing any other SelectableOption
		 * type into that array throws ArrayStoreException.
		 */
		@Override
		public SelectableOption[] getChildren() {
			return bonuses;
		}
		/**
		 * The StatGroup count is the modifier id, not the number of bonuses; a terrain with three
		 * bonuses and modifierId 7 reports 7.
		 */
		@Override
		public int getCount() {
			return modifierId;
		}

		public void setBonuses(BonusesItem[] bonuses) {
			this.bonuses = bonuses;
		}
		public void setHasModifiers(boolean hasModifiers) {
			this.hasModifiers = hasModifiers;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setModifierId(int modifierId) {
			this.modifierId = modifierId;
		}
		@Override
		public int getId() {
			return id;
		}
		@Override
		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public static class BonusesItem implements Serializable, SelectableOption {
			private static final long serialVersionUID = 1650762740862599490L;
			private boolean isContributing;
			private String text;
			private String value;

			@Override
			public boolean isSelectable() {
				return isContributing;
			}
			public void setContributing(boolean isContributing) {
				this.isContributing = isContributing;
			}

			public void setText(String text) {
				this.text = text;
			}
			public void setValue(String value) {
				this.value = value;
			}
			@Override
			public String getText() {
				return text;
			}
			@Override
			public String getValue() {
				return value;
			}
		}
	}
}
