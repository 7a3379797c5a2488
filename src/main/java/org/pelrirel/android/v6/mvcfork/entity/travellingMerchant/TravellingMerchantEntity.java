/*
 * Immutable value class for a merchant offer, holding the time left, an ImperialItem array, a
 * description and an available-diamonds count, all fixed at construction. It follows the shape
 * Kotlin generates for data classes: constructor null checks through Intrinsics, then equals,
 * hashCode and toString over the four fields in declaration order. The fields are final, but the
 * array itself is not copied, so its elements can still change through the reference.
 */
package org.pelrirel.android.v6.mvcfork.entity.travellingMerchant;


import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class TravellingMerchantEntity extends BaseEntity {

    private final long timeLeft;
    private final ImperialItem[] items;
    private final String description;
    private final long availableDiamonds;

    public TravellingMerchantEntity(long timeLeft, ImperialItem[] items, String description,
                                    long availableDiamonds) {
        super();
        // Throws if description is null; this is what lets hashCode call description.hashCode()
        // without a guard. items is not checked and may be null.
        Intrinsics.checkNotNullParameter(description, "description");
        this.timeLeft = timeLeft;
        this.items = items;
        this.description = description;
        this.availableDiamonds = availableDiamonds;
    }

    public final long getAvailableDiamonds() {
        return availableDiamonds;
    }

    public final ImperialItem[] getItems() {
        return items;
    }

    public final long getTimeLeft() {
        return timeLeft;
    }

    public final String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TravellingMerchantEntity)) {
            return false;
        }
        TravellingMerchantEntity other;
        other = (TravellingMerchantEntity) o;
        if (timeLeft != other.timeLeft) {
            return false;
        }
        // Intrinsics.areEqual falls back to Object.equals, so two item arrays match only if they
        // are both null or are the same array instance, not merely when they hold equal elements.
        if (!Intrinsics.areEqual(items, other.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, other.description)) {
            return false;
        }
        return availableDiamonds == other.availableDiamonds;
    }

    @Override
    public int hashCode() {
        // Folds the fields in with a factor of 31 at each step. For example, timeLeft=1,
        // items=null, description "a" (hash 97) and availableDiamonds=2 give 31, then 961, then
        // (97+961)*31 = 32798, and finally 32800.
        int i = Long.hashCode(timeLeft) * 31;
        ImperialItem[] itemsArray = items;
        // A null array adds 0, while a non-null one contributes its content hash from
        // Arrays.hashCode.
        int withItems = (i + (itemsArray == null ? 0 : Arrays.hashCode(itemsArray))) * 31;
        int withDescription = (description.hashCode() + withItems) * 31;
        return Long.hashCode(availableDiamonds) + withDescription;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the item elements (or "null") instead of the array's identity
        // string.
        StringBuilder builder = new StringBuilder("TravellingMerchantEntity(timeLeft=");
        builder.append(timeLeft);
        builder.append(", items=");
        builder.append(Arrays.toString(items));
        builder.append(", description=");
        builder.append(description);
        builder.append(", availableDiamonds=");
        builder.append(availableDiamonds);
        builder.append(')');
        return builder.toString();
    }
}
