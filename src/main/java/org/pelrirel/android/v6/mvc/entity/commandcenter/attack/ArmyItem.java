package org.pelrirel.android.v6.mvc.entity.commandcenter.attack;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.IUnits;

/**
 * A unit row on the attack screens. Implementing IUnits makes the count, the type and the
 * selection flag part of that interface's contract.
 */
public class ArmyItem implements Serializable, IUnits {

	private static final long serialVersionUID = -6593591916230242360L;
	/**
	 * count and campaignCount are stored separately. Setting one never adjusts the other.
	 */
	private int count;
	private int campaignCount;
	private double pillage;
	private String type;
	private String name;
	private int cargo;
	/**
	 * Selection state only. It is false until setSelected(true) is called.
	 */
	private boolean selected;

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	/**
	 * @return the campaignCount
	 */
	public int getCampaignCount() {
		return campaignCount;
	}

	public int getCargo() {
		return cargo;
	}

	/**
	 * @return the pillage
	 */
	public double getPillage() {
		return pillage;
	}

	/**
	 * @param campaignCount the campaignCount to set
	 */
	public void setCampaignCount(int campaignCount) {
		this.campaignCount = campaignCount;
	}

	public void setCargo(int cargo) {
		this.cargo = cargo;
	}

	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public String getType() {
		return type;
	}

	/**
	 * @param pillage the pillage to set
	 */
	public void setPillage(double pillage) {
		this.pillage = pillage;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
}
