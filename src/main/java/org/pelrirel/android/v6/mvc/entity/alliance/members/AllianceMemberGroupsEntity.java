/*
 * Holds one commander's group: the commander's name and an array of assigned members, each with a
 * name and a user id.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.members;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceMemberGroupsEntity extends BaseEntity {
	/**
	 * Declared as 1L rather than a generated number like the other entities here.
	 */
	private static final long serialVersionUID = 1L;
	private String commanderName;
	private AssignedMembersItem[] members;

	public String getCommanderName() {
		return commanderName;
	}

	/**
	 * Returns the held array itself, not a copy; null until setMembers is called.
	 */
	public AssignedMembersItem[] getMembers() {
		return members;
	}

	public void setCommanderName(String commanderName) {
		this.commanderName = commanderName;
	}

	public void setMembers(AssignedMembersItem[] members) {
		this.members = members;
	}

	public static class AssignedMembersItem implements Serializable {
		private static final long serialVersionUID = -7205713352586854665L;
		private String name;
		private int userId;

		public int getUserId() {
			return userId;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public String getName() {
			return name;
		}
	}
}
