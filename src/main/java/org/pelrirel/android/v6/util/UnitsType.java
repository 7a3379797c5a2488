/*
 * Enum of troop categories, each holding a short lowercase string read through getValue.
 */
package org.pelrirel.android.v6.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum UnitsType {
	ALL("all"),
	SPEARMEN("p"),
	ARCHERS("s"),
	SWORDSMEN("m"),
	CAVALRY("k"),
	SUPPLY_WAGONS("ct"),
	SIEGE_MACHINES("c"),
	SPIES("ks");

	/**
	 * Companion has no members; this single instance is built through its marker constructor with
	 * null.
	 */
	public static final Companion Companion = new Companion(null);
	private final String value;

	private UnitsType(String value) {
		this.value = value;
	}

	public final String getValue() {
		return this.value;
	}

	public static final class Companion {
		private Companion() {
		}

		public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}


}
