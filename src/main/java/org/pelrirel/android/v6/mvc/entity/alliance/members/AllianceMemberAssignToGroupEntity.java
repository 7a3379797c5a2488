/*
 * Holds the data for assigning alliance members to commander groups: a name and an array of
 * commanders. Each commander has its id, its name and its own array of assigned members. Assigned
 * member records carry only a name.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.members;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceMemberAssignToGroupEntity extends BaseEntity {
	private static final long serialVersionUID = 6877955084359778417L;
	private CommandersItem[] commanders;
	private String name;

	public CommandersItem[] getCommanders() {
		return commanders;
	}

	public void setCommanders(CommandersItem[] commanders) {
		this.commanders = commanders;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Distinct from AllianceMemberGroupsEntity.AssignedMembersItem, which also has a userId; the
	 * two are not interchangeable.
	 */
	public static class AssignedMembersItem implements Serializable {
		private static final long serialVersionUID = 5541083955354725078L;
		private String name;
		
		public void setName(String name) {
			this.name = name;
		}
		
		public String getName() {
			return name;
		}
	}
	
	public static class CommandersItem implements Serializable {
		private static final long serialVersionUID = 6627065267606093617L;
		private AssignedMembersItem[] assignedMembers;
		private int id;
		private String name;

		/**
		 * Returns the held array, not a copy; null until setAssignedMembers is called, so check
		 * before iterating.
		 */
		public AssignedMembersItem[] getAssignedMembers() {
			return assignedMembers;
		}

		public void setAssignedMembers(AssignedMembersItem[] assignedMembers) {
			this.assignedMembers = assignedMembers;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
