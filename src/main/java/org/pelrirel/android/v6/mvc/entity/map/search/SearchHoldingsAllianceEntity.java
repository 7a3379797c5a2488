/*
 * Carries a holdings search result as an array of HoldingsItem, each storing a name, a distance
 * and x/y coordinates set one at a time. HoldingsItem is Serializable and declares its own
 * serialVersionUID so its serialized form stays stable across recompiles.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SearchHoldingsAllianceEntity extends BaseEntity {

	private static final long serialVersionUID = 5375791202932429848L;

	private HoldingsItem[] holdings;

	public void setHoldings(HoldingsItem[] holdings) {
		this.holdings = holdings;
	}

	public static class HoldingsItem implements Serializable {

		private static final long serialVersionUID = -963852654647438723L;

		private int distance;
		private String name;
		private int x;
		private int y;

		public void setDistance(int distance) {
			this.distance = distance;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setX(int x) {
			this.x = x;
		}

		public void setY(int y) {
			this.y = y;
		}

	}
}
