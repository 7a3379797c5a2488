/*
 * Holds a single navigation instruction as integer location, method and param values plus message
 * and type strings. Each is read back exactly as set, with no checks and no defaults beyond Java's
 * 0 and null.
 */
package org.pelrirel.android.v6.mvc.entity.quests;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class QuestNavigationEntity extends BaseEntity {

	private int location;
	private String navMessage;
	private int navMethod;
	private int param;
	private String type;

	public int getLocation() {
		return location;
	}

	public String getNavMessage() {
		return navMessage;
	}

	public int getNavMethod() {
		return navMethod;
	}

	public int getParam() {
		return param;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public String getType() {
		return type;
	}

	public void setNavMessage(String navMessage) {
		this.navMessage = navMessage;
	}

	public void setNavMethod(int navMethod) {
		this.navMethod = navMethod;
	}

	public void setParam(int param) {
		this.param = param;
	}

	public void setType(String type) {
		this.type = type;
	}
}
