/*
 * Serializable holder for one hoisatep string, written by the setter and returned unchanged by the
 * getter.
 */
package org.pelrirel.android.v6.mvc.entity.map;

import java.io.Serializable;

public class HoiEntity implements Serializable {
	private static final long serialVersionUID = 6251322356244889735L;
	private String hoisatep;

	public String getHoisatep() {
		return hoisatep;
	}

	public void setHoisatep(String hoisatep) {
		this.hoisatep = hoisatep;
	}
}
