package org.pelrirel.android.v6.mvc.entity.dorviDex;

import kotlin.jvm.internal.Intrinsics;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class DorviDexRewardsEntity extends BaseEntity {

    private DorviDexReward[] weeklyRewards;
    private DorviDexReward[] dailyRewards;

    private String description;
    private String weeklyTitle;
    private String weeklyDescription;
    private String dailyTitle;
    private String dailyDescription;

    /**
     * Argument order is description, then the weekly rewards, title and description, then the same
     * three for daily. Only description is passed to Intrinsics.checkNotNullParameter. The other six are stored as given and
     * may be null, and the reward arrays are returned without copying.
     */
    public DorviDexRewardsEntity(String description, DorviDexReward[] weeklyRewards, String weeklyTitle, String weeklyDescription, DorviDexReward[] dailyRewards, String dailyTitle, String dailyDescription) {
        Intrinsics.checkNotNullParameter(description, "description");
        this.description = description;
        this.weeklyRewards = weeklyRewards;
        this.weeklyTitle = weeklyTitle;
        this.weeklyDescription = weeklyDescription;
        this.dailyRewards = dailyRewards;
        this.dailyTitle = dailyTitle;
        this.dailyDescription = dailyDescription;
    }

    public final String getDailyDescription() {
        return dailyDescription;
    }

    public final DorviDexReward[] getDailyRewards() {
        return dailyRewards;
    }

    public final String getDailyTitle() {
        return dailyTitle;
    }

    public final String getWeeklyDescription() {
        return weeklyDescription;
    }

    public final DorviDexReward[] getWeeklyRewards() {
        return weeklyRewards;
    }

    public final String getDescription() {
        return description;
    }

    public final String getWeeklyTitle() {
        return weeklyTitle;
    }
}
