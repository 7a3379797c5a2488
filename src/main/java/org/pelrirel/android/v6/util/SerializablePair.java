/*
 * Immutable serializable pair compared by value, with null-safe equality.
 */
package org.pelrirel.android.v6.util;

import java.io.Serializable;

public class SerializablePair<F, S> implements Serializable {
	public final F first;
	public final S second;

	public SerializablePair(F first, S second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SerializablePair)) {
			return false;
		}
		SerializablePair<?, ?> p = (SerializablePair<?, ?>) o;
		// Equal when both components are equal or both null.
		return (p.first == null ? first == null : p.first.equals(first))
				&& (p.second == null ? second == null : p.second.equals(second));
	}

	@Override
	public int hashCode() {
		// XOR of the component hashes, so (a, b) and (b, a) collide and (a, a) hashes to 0.
		return ((first == null) ? 0 : first.hashCode()) ^ ((second == null) ? 0 : second.hashCode());
	}
}
