package org.pelrirel.android.v6.mvc.entity.alliance.boss;

import h.g.b.g_2;

import java.io.Serializable;

public final class Rules implements Serializable {

    /**
     * Both fields are final and set only in the constructor, so hashCode returns the same value
     * for the object's whole life.
     */
    private final String shortDesc;
    private final String longDesc;

    public Rules(String shortDesc, String longDesc) {
        g_2.d(shortDesc, "shortDesc");
        g_2.d(longDesc, "longDesc");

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

        if (!g_2.a(this.shortDesc, that.shortDesc)) return false;
        if (!g_2.a(this.longDesc, that.longDesc)) return false;

        return true;
    }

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
