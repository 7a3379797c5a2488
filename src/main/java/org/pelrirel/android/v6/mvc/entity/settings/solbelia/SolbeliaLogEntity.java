/*
 * Holds a log of solbelia entries, each a name paired with a date kept as a plain string. The
 * array stays null until setSolbelia runs, and getSolbelia returns that same array.
 */
package org.pelrirel.android.v6.mvc.entity.settings.solbelia;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SolbeliaLogEntity extends BaseEntity {

	private static final long serialVersionUID = -384432586363444081L;
	private SolbeliaItem[] solbelia;

	public SolbeliaItem[] getSolbelia() {
		return solbelia;
	}

	public void setSolbelia(SolbeliaItem[] solbelia) {
		this.solbelia = solbelia;
	}

	/**
	 * This is not the same type as SolbeliaEntity.SolbeliaItem, despite the shared name.
	 */
	public static class SolbeliaItem implements Serializable {
		private static final long serialVersionUID = 7322775083911006611L;
		/**
		 * The date is kept as text exactly as set, and nothing here parses it or checks its
		 * format.
		 */
		private String date;
		private String name;

		public void setDate(String date) {
			this.date = date;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public String getDate() {
			return date;
		}
	}
}
