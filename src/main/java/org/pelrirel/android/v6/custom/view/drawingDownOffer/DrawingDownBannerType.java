/*
 * Lists the kinds of drawing-down banner; getAll builds a new array on every call, in declaration
 * order.
 */
package org.pelrirel.android.v6.custom.view.drawingDownOffer;

public enum DrawingDownBannerType {
    DIAMONDS, INCOME, ITEMS, ALLIANCE_PREMIUM, PREMIUM;

    public static final DrawingDownBannerType[] getAll() {
        return new DrawingDownBannerType[]{
                DIAMONDS,
                INCOME,
                ITEMS,
                ALLIANCE_PREMIUM,
                PREMIUM
        };
    }

}
