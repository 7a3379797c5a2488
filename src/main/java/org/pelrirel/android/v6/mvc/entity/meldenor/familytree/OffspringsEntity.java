/*
 * Holds a user's name, an array of parent Person entries and children grouped as a list of lists
 * of Person; setters store the references and getters return them uncopied, so everything stays
 * null until set.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.familytree;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class OffspringsEntity extends BaseEntity {
	private static final long serialVersionUID = -2103959082957870899L;
	private ArrayList<ArrayList<Person>> children;
	private Person[] parents;
	private String userName;

	public ArrayList<ArrayList<Person>> getChildren() {
		return children;
	}

	public Person[] getParents() {
		return parents;
	}

	public String getUserName() {
		return userName;
	}

	public void setChildren(ArrayList<ArrayList<Person>> children) {
		this.children = children;
	}

	public void setParents(Person[] parents) {
		this.parents = parents;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
