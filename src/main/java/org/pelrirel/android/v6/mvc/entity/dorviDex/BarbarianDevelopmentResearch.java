/*
 * Serializable record of a titled research entry with an id and a level, set once in the
 * constructor and read through title and level getters.
 */
package org.pelrirel.android.v6.mvc.entity.dorviDex;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class BarbarianDevelopmentResearch implements Serializable {
    private int developmentId;
    private int level;
    private String title;

    /**
     * Argument order is title, developmentId, level; Intrinsics.checkNotNullParameter rejects a
     * null title before any field is set.
     */
    public BarbarianDevelopmentResearch(String title, int developmentId, int level) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.developmentId = developmentId;
        this.level = level;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getLevel() {
        return this.level;
    }
}
