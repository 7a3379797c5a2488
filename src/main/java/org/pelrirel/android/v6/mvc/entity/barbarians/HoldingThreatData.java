/*
 * Serializable record of one holding's threat, set once in the constructor and read through
 * getters.
 */
package org.pelrirel.android.v6.mvc.entity.barbarians;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class HoldingThreatData implements Serializable {
	private String id;
	private int type;
	private int number;
	private String threatLevel;
	
	public HoldingThreatData(String id, int type, int number, String threatLevel) {
		// Fails fast on a null id; threatLevel gets no such check and may be null.
		Intrinsics.checkNotNullParameter(id, "id");
		this.id = id;
		this.type = type;
		this.number = number;
		this.threatLevel = threatLevel;
	}
	
	public final String getId() {
		return id;
	}
	public final int getNumber() {
		return number;
	}
	public final String getThreatLevel() {
		return threatLevel;
	}
	public final int getType() {
		return type;
	}
}
