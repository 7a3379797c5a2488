/*
 * Holds a diamonds offer split into an amount given now and an amount given later. It also carries
 * a total, a time left, an alliance premium package and two text fields. All values are fixed by
 * the single constructor, and the final class has only getters.
 */
package org.pelrirel.android.v6.mvc.entity.deferredDiamondsOffer;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;

public final class DeferredDiamondsEntity extends BaseEntity {
    private long diamondsLaterValue;
    private long diamondsNowValue;
    private long timeLeft;
    private long totalDiamondsValue;
    private AlliancePremiumPackage packageInfo;
    private String additionalInfo;
    private String daysGiven;

    /**
     * Parameters come in the order total, now, later, time left, which differs from the field
     * order. So new DeferredDiamondsEntity(100, 40, 60, ...) gives total 100, now 40 and later 60.
     * The constructor does not check that now plus later equals total.
     */
    public DeferredDiamondsEntity(long totalDiamondsValue, long diamondsNowValue, long diamondsLaterValue,
                                  long timeLeft, AlliancePremiumPackage packageInfo, String additionalInfo,
                                  String daysGiven) {
        this.totalDiamondsValue = totalDiamondsValue;
        this.diamondsNowValue = diamondsNowValue;
        this.diamondsLaterValue = diamondsLaterValue;
        this.timeLeft = timeLeft;
        this.packageInfo = packageInfo;
        this.additionalInfo = additionalInfo;
        this.daysGiven = daysGiven;
    }

    public final String getAdditionalInfo() {
        return this.additionalInfo;
    }

    public final String getDaysGiven() {
        return this.daysGiven;
    }

    public final long getDiamondsLaterValue() {
        return this.diamondsLaterValue;
    }

    public final long getDiamondsNowValue() {
        return this.diamondsNowValue;
    }

    public final AlliancePremiumPackage getPackageInfo() {
        return this.packageInfo;
    }

    public final long getTimeLeft() {
        return this.timeLeft;
    }

    public final long getTotalDiamondsValue() {
        return this.totalDiamondsValue;
    }
}
