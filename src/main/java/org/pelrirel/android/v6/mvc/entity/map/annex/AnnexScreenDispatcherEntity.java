/*
 * Carries three presence flags, for holding, modifiers and terrains, plus five ids: holding id,
 * holding type, modifier id, special resource id and terrain id. Each field is a plain value with
 * a getter and a setter, and nothing here links the flags to the ids.
 */
package org.pelrirel.android.v6.mvc.entity.map.annex;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AnnexScreenDispatcherEntity extends BaseEntity {

	private static final long serialVersionUID = -5640600988759218157L;
	private boolean hasHolding;
	private boolean hasModifiers;
	private boolean hasTerrains;
	/**
	 * Ids default to 0 when never set, so without the matching has-flag a caller cannot tell an
	 * unset id from an id of 0.
	 */
	private int holdingId;
	private int holdingType;
	private int modifierId;
	private int specialResourceId;
	private int terrainId;

	public void setTerrainId(int terrainId) {
		this.terrainId = terrainId;
	}

	public boolean getHasHolding() {
		return hasHolding;
	}

	public boolean getHasModifiers() {
		return hasModifiers;
	}

	public int getHoldingId() {
		return holdingId;
	}

	public boolean getHasTerrains() {
		return hasTerrains;
	}

	public int getHoldingType() {
		return holdingType;
	}

	public int getModifierId() {
		return modifierId;
	}

	public int getSpecialResourceId() {
		return specialResourceId;
	}

	public int getTerrainId() {
		return terrainId;
	}

	public void setHasHolding(boolean hasHolding) {
		this.hasHolding = hasHolding;
	}

	public void setHasModifiers(boolean hasModifiers) {
		this.hasModifiers = hasModifiers;
	}

	public void setHasTerrains(boolean hasTerrains) {
		this.hasTerrains = hasTerrains;
	}

	public void setHoldingId(int holdingId) {
		this.holdingId = holdingId;
	}

	public void setHoldingType(int holdingType) {
		this.holdingType = holdingType;
	}

	public void setModifierId(int modifierId) {
		this.modifierId = modifierId;
	}

	public void setSpecialResourceId(int specialResourceId) {
		this.specialResourceId = specialResourceId;
	}
}
