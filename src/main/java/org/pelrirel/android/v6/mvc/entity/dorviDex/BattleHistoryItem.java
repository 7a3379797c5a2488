package org.pelrirel.android.v6.mvc.entity.dorviDex;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class BattleHistoryItem implements Serializable {
    private String date;
    private Resources resources;
    private int reportId;
    private boolean isWinner;

    /**
     * Argument order is date, resources, reportId, isWinner. Only date is passed to Intrinsics.checkNotNullParameter.
     * Resources is stored as given, so getResources returns whatever was passed, including null.
     */
    public BattleHistoryItem(String date, org.pelrirel.android.v6.mvc.entity.dorviDex.Resources resources, int reportId, boolean isWinner) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.date = date;
        this.resources = resources;
        this.reportId = reportId;
        this.isWinner = isWinner;
    }

    public final org.pelrirel.android.v6.mvc.entity.dorviDex.Resources getResources() {
        return this.resources;
    }

    public final boolean isWinner() {
        return this.isWinner;
    }

    public final String getDate() {
        return this.date;
    }

    public final int getReportId() {
        return this.reportId;
    }
}
