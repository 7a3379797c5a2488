/*
 * Holds four resource amounts as longs: wood, iron, stone and gold. Equality and hashing compare
 * them in that order, and the text form prints all four.
 */
package era.pass;

public final class ValdaRixResources {
    public long gold;
    public long iron;
    public long stone;
    public long wood;

    public ValdaRixResources(long wood, long iron, long stone, long gold) {
        this.wood = wood;
        this.iron = iron;
        this.stone = stone;
        this.gold = gold;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValdaRixResources)) {
            return false;
        }
        ValdaRixResources valdaRixResources = (ValdaRixResources) other;
        if (this.wood != valdaRixResources.wood) {
            return false;
        }
        if (this.iron != valdaRixResources.iron) {
            return false;
        }
        if (this.stone != valdaRixResources.stone) {
            return false;
        }
        // Resources are equal only when all four amounts match.
        return this.gold != valdaRixResources.gold ? false : true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds each long into an int; with wood 1 and the others 0 the hash is 1 *
        // 31 * 31 * 31 = 29791.
        return (((((Long.hashCode(this.wood) * 31) + Long.hashCode(this.iron)) * 31) + Long.hashCode(this.stone)) * 31) + Long.hashCode(this.gold);
    }

    @Override
    public final String toString() {
        return new StringBuilder("ValdaRixResources(wood=").append(this.wood).append(", iron=").append(this.iron).append(", stone=").append(this.stone).append(", gold=").append(this.gold).append(')').toString();
    }
}
