/*
 * Describes one holding expansion: scalar fields give its name, holding id, holding type and
 * terrain type, and three arrays list governor skill bonuses, special bonuses and terrain
 * modifiers. The three item classes all implement IExpansionItem, so a caller can read any of the
 * arrays through getText, getValue and isSelected, while each class decides what those methods
 * return. Arrays are stored and returned as the same references and stay null until set.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesSystemExpansionEntity extends BaseEntity {
	
	private static final long serialVersionUID = 9006869069091273536L;
	private String expansionName;
	private int holdingId;
	private GovernorSkillBonusesItem[] governorSkillBonuses;
	private int holdingType;
	private SpecialBonus[] specialBonus;
	private TerrainModifiersItem[] terrainModifiers;
	private String terrainType;
	
	public String getExpansionName() {
		return expansionName;
	}

	public GovernorSkillBonusesItem[] getGovernorSkillBonuses() {
		return governorSkillBonuses;
	}

	public int getHoldingId() {
		return holdingId;
	}

	public int getHoldingType() {
		return holdingType;
	}

	public SpecialBonus[] getSpecialBonus() {
		return specialBonus;
	}

	public TerrainModifiersItem[] getTerrainModifiers() {
		return terrainModifiers;
	}

	public String getTerrainType() {
		return terrainType;
	}

	public void setExpansionName(String expansionName) {
		this.expansionName = expansionName;
	}

	public void setGovernorSkillBonuses(GovernorSkillBonusesItem[] governorSkillBonuses) {
		this.governorSkillBonuses = governorSkillBonuses;
	}

	public void setHoldingId(int holdingId) {
		this.holdingId = holdingId;
	}

	public void setHoldingType(int holdingType) {
		this.holdingType = holdingType;
	}

	public void setSpecialBonus(SpecialBonus[] specialBonus) {
		this.specialBonus = specialBonus;
	}

	public void setTerrainModifiers(TerrainModifiersItem[] terrainModifiers) {
		this.terrainModifiers = terrainModifiers;
	}

	public void setTerrainType(String terrainType) {
		this.terrainType = terrainType;
	}

	/**
	 * isSelected() returns false for every instance, so through IExpansionItem a governor skill
	 * bonus never reports as selected.
	 */
	public static class GovernorSkillBonusesItem implements IExpansionItem {

		private static final long serialVersionUID = -1146449909335602661L;
		private String text;
		private String value;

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

		@Override
		public boolean isSelected() {
			return false;
		}
	}
	
	/**
	 * Reports its isPositive flag through isSelected(): a modifier given setPositive(true) reports
	 * as selected, and one never given a value reports false.
	 */
	public static class TerrainModifiersItem implements IExpansionItem {
		
		private static final long serialVersionUID = 202897629903266108L;
		private boolean isPositive;
		private String text;
		private String value;
		
		public void setPositive(boolean isPositive) {
			this.isPositive = isPositive;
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

		@Override
		public boolean isSelected() {
			return isPositive;
		}
	}
	
	/**
	 * Holds a title instead of a value: getValue() returns null and isSelected() returns false for
	 * every instance, so code that needs the title has to call getTitle() on this class.
	 */
	public static class SpecialBonus implements IExpansionItem {

		private static final long serialVersionUID = 7500913247049288653L;
		private String text;
		private String title;
		
		public String getTitle() {
			return title;
		}
		
		public void setText(String text) {
			this.text = text;
		}
		
		public void setTitle(String title) {
			this.title = title;
		}

		@Override
		public String getText() {
			return text;
		}

		@Override
		public String getValue() {
			return null;
		}

		@Override
		public boolean isSelected() {
			return false;
		}
	}
}
