/*
 * Holds the modifiers for one terrain id. Each modifier exposes an id, text and value through
 * IdentifiedStat.
 */
package org.pelrirel.android.v6.mvc.entity.map.annex;

import java.io.Serializable;

import app.model.stats.IdentifiedStat;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AnnexModifiersEntity extends BaseEntity {

	private static final long serialVersionUID = 4812548800166594686L;
	private ModifiersItem[] modifiers;
	private int terrainId;

	/**
	 * Returns the stored array itself, which is null until setModifiers is called.
	 */
	public ModifiersItem[] getModifiers() {
		return modifiers;
	}

	public void setModifiers(ModifiersItem[] modifiers) {
		this.modifiers = modifiers;
	}

	public void setTerrainId(int terrainId) {
		this.terrainId = terrainId;
	}

	public static class ModifiersItem implements Serializable, IdentifiedStat {
		private static final long serialVersionUID = -1877827059367994308L;
		/**
		 * Defaults to 0 until setId is called; IdentifiedStat callers receive it through getId.
		 */
		private int id;
		private String text;
		private String value;

		public void setId(int id) {
			this.id = id;
		}
		public void setText(String text) {
			this.text = text;
		}
		public void setValue(String value) {
			this.value = value;
		}
		@Override
		public int getId() {
			return id;
		}
		@Override
		public String getText() {
			return text;
		}
		@Override
		public String getValue() {
			return value;
		}
		// Modifiers are always treated as active.
		@Override
		public boolean isSelectable() {
			return true;
		}
	}
}
