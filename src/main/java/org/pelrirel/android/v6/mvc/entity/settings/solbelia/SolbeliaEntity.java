package org.pelrirel.android.v6.mvc.entity.settings.solbelia;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Holds the babysat accounts and the solbelia as two arrays. Each stays null until its setter
 * runs, and each getter returns the stored array itself, so a caller's edits change this entity.
 */
public class SolbeliaEntity extends BaseEntity {

	private static final long serialVersionUID = -8434085026007745585L;
	private BabysatAccountsItem[] babysatAccounts;
	private SolbeliaItem[] solbelia;

	public BabysatAccountsItem[] getBabysatAccounts() {
		return babysatAccounts;
	}

	public SolbeliaItem[] getSolbelia() {
		return solbelia;
	}

	public void setBabysatAccounts(BabysatAccountsItem[] babysatAccounts) {
		this.babysatAccounts = babysatAccounts;
	}

	public void setSolbelia(SolbeliaItem[] solbelia) {
		this.solbelia = solbelia;
	}

	/**
	 * Nested items implement Serializable so they can be written out together with the arrays that
	 * hold them.
	 */
	public static class BabysatAccountsItem implements Serializable {
		private static final long serialVersionUID = 255461359088402188L;
		private int id;
		private String name;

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

	/**
	 * This shares its simple name with SolbeliaLogEntity.SolbeliaItem but has different
	 * fields. Qualify it with the outer class wherever both are in scope.
	 */
	public static class SolbeliaItem implements Serializable {
		private static final long serialVersionUID = -968517570384821183L;
		private boolean hasFullRights;
		private int id;
		private String name;

		public boolean isHasFullRights() {
			return hasFullRights;
		}

		public void setHasFullRights(boolean hasFullRights) {
			this.hasFullRights = hasFullRights;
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
