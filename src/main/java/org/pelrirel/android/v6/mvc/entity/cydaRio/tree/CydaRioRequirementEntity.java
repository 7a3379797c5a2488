package org.pelrirel.android.v6.mvc.entity.cydaRio.tree;

/**
 * One requirement of a tech tree item. Id and level default to 0, and name to null, when their
 * setter is never called.
 */
public class CydaRioRequirementEntity implements CydaRioRequirementModel {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private int level;

	@Override
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
