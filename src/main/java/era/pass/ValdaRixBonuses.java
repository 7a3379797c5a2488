/*
 * Holds four bonus values: development price, production, an optional population and army.
 * Equality, hashing and the text form each cover all four fields. The population may be null, and
 * both equals and hashCode accept that case.
 */
package era.pass;

import kotlin.jvm.internal.Intrinsics;

public final class ValdaRixBonuses {
    public int army;
    public int developmentsPrice;
    /**
     * The only field that may be null; toString prints it as "null".
     */
    public Integer population;
    public int production;

    public ValdaRixBonuses(int developmentsPrice, int production, Integer population, int army) {
        this.developmentsPrice = developmentsPrice;
        this.production = production;
        this.population = population;
        this.army = army;
    }

    @Override
    public final boolean equals(Object other) {
        boolean isEqual = true;
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValdaRixBonuses)) {
            return false;
        }
        ValdaRixBonuses valdaRixBonuses = (ValdaRixBonuses) other;
        if (this.developmentsPrice != valdaRixBonuses.developmentsPrice) {
            return false;
        }
        if (this.production != valdaRixBonuses.production) {
            return false;
        }
        // Intrinsics.areEqual accepts null, so two bonuses that both lack a population still match
        // on this field.
        if (!Intrinsics.areEqual(this.population, valdaRixBonuses.population)) {
            return false;
        }
        return this.army != valdaRixBonuses.army ? false : isEqual;
    }

    @Override
    public final int hashCode() {
        int populationHash = 0;
        // With developmentsPrice 1, production 2, no population and army 3: (1 * 31 + 2) * 31 =
        // 1023, then (1023 + 0) * 31 + 3 = 31716.
        int partialHash = ((this.developmentsPrice * 31) + this.production) * 31;
        Integer populationValue = this.population;
        if (populationValue != null) {
            populationHash = populationValue.hashCode();
        }
        return ((partialHash + populationHash) * 31) + this.army;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ValdaRixBonuses(developmentsPrice=").append(this.developmentsPrice).append(", production=").append(this.production).append(", population=").append(this.population).append(", army=").append(this.army).append(')').toString();
    }
}
