/*
 * An immutable pair of short and long rule descriptions, both required to be non-null, with
 * value-based equals, hashCode and toString.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.boss;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Rules implements Serializable {

    private final String shortDesc;
    private final String longDesc;

    public Rules(String shortDesc, String longDesc) {
        // Both checks throw before any assignment, and because the fields are final, the getters
        // and hashCode can rely on non-null values.
        Intrinsics.checkNotNullParameter(shortDesc, "shortDesc");
        Intrinsics.checkNotNullParameter(longDesc, "longDesc");

        this.shortDesc = shortDesc;
        this.longDesc = longDesc;
    }

    public final String getLongDesc() {
        return longDesc;
    }

    public final String getShortDesc() {
        return shortDesc;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Rules)) return false;

        Rules that = (Rules) other;

        if (!Intrinsics.areEqual(this.shortDesc, that.shortDesc)) return false;
        if (!Intrinsics.areEqual(this.longDesc, that.longDesc)) return false;

        return true;
    }

    /**
     * No null guards are needed because the constructor checks both fields. For example, shortDesc
     * "a" (hash 97) and longDesc "b" (hash 98) give 31*97+98 = 3105.
     */
    @Override
    public int hashCode() {
        int result = shortDesc.hashCode();
        result = 31 * result + longDesc.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Rules(shortDesc=" + shortDesc
                + ", longDesc=" + longDesc
                + ')';
    }
}
