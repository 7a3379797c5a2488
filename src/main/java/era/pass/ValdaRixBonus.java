/*
 * Holds a price paired with a type, with equality, hashing and text form all built from both int
 * fields, so two bonuses with the same pair are equal.
 */
package era.pass;

public final class ValdaRixBonus {
    public int price;
    public int type;

    public ValdaRixBonus(int price, int type) {
        this.price = price;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        boolean isEqual = true;
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValdaRixBonus)) {
            return false;
        }
        ValdaRixBonus valdaRixBonus = (ValdaRixBonus) other;
        if (this.price != valdaRixBonus.price) {
            return false;
        }
        return this.type != valdaRixBonus.type ? false : isEqual;
    }

    @Override
    public final int hashCode() {
        // For price 2 and type 3 the hash is 2 * 31 + 3 = 65.
        return (this.price * 31) + this.type;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ValdaRixBonus(price=").append(this.price).append(", type=").append(this.type).append(')').toString();
    }
}
