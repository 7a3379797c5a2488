/*
 * Gathers what is needed to send MeldeNor: a palace flag, the available diamonds, inventory items
 * with placeholder slots, a minimum count and an optional maximum count, and the MeldeNor items to
 * choose from. It is built through the constructor. Only the diamonds and the items can change
 * afterwards, and every other field is final. The palace flag is stored but has no getter here.
 */
package org.pelrirel.android.v6.mvc.entity.worldboss;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class SendMeldeNorEntity extends BaseEntity {

    private final boolean hasPalace;
    private long availableDiamonds;
    private ImperialItem[] ioItems;
    private final DeploymentEntity.PlaceholderIoItem[] placeholdersIoItems;
    private final int minNumberOfMeldeNor;
    /**
     * An Integer rather than an int, so it can be null. getMaxNumberOfMeldeNor may then return
     * null, and unboxing that into an int throws NullPointerException.
     */
    private final Integer maxNumberOfMeldeNor;
    private final SelectGeneralInDefenseEntity.MeldeNorItem[] meldeNor;


    /**
     * Assigns every argument as given. Array references are kept, and no argument is validated,
     * including how the minimum relates to the maximum.
     */
    public SendMeldeNorEntity(boolean hasPalace,
                              long availableDiamonds,
                              ImperialItem[] ioItems,
                              DeploymentEntity.PlaceholderIoItem[] placeholdersIoItems,
                              int minNumberOfMeldeNor,
                              Integer maxNumberOfMeldeNor,
                              SelectGeneralInDefenseEntity.MeldeNorItem[] meldeNor) {
        this.hasPalace = hasPalace;
        this.availableDiamonds = availableDiamonds;
        this.ioItems = ioItems;
        this.placeholdersIoItems = placeholdersIoItems;
        this.minNumberOfMeldeNor = minNumberOfMeldeNor;
        this.maxNumberOfMeldeNor = maxNumberOfMeldeNor;
        this.meldeNor = meldeNor;
    }

    public final long getAvailableDiamonds() {
        return availableDiamonds;
    }

    public final SelectGeneralInDefenseEntity.MeldeNorItem[] getMeldeNor() {
        return meldeNor;
    }

    public final Integer getMaxNumberOfMeldeNor() {
        return maxNumberOfMeldeNor;
    }

    public final int getMinNumberOfMeldeNor() {
        return minNumberOfMeldeNor;
    }

    public final ImperialItem[] getIoItems() {
        return ioItems;
    }

    public final DeploymentEntity.PlaceholderIoItem[] getPlaceholdersIoItems() {
        return placeholdersIoItems;
    }

    /**
     * One of only two setters. All other fields are fixed once the constructor has run.
     */
    public final void setAvailableDiamonds(long availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public final void setIoItems(ImperialItem[] ioItems) {
        this.ioItems = ioItems;
    }
}
