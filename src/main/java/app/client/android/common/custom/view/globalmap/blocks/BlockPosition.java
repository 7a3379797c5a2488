/*
 * Value type for a map block at integer coordinates, with an id derived from them inside the grid.
 * Equality and hashing use only x and y.
 */
package app.client.android.common.custom.view.globalmap.blocks;

public class BlockPosition {
    public int id;
    public int x;

    public BlockPosition(int x, int y) {
        this.x = x;
        this.y = y;
        this.id = -1;

        // Only blocks inside the 101 x 101 grid get an id
        boolean isIdValid = x >= 0 && x < 101 &&
                y >= 0 && y < 101;
        if (isIdValid) {
            // Example: (3,2) gets id 203, while (-1,5) or (101,0) keeps -1.
            this.id = 100 * y + x;
        }
    }

    public int y;

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlockPosition) {
            BlockPosition that = (BlockPosition) o;
            return this.x == that.x && this.y == that.y;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // id is set only in the constructor, so changing x or y later leaves it stale and shifts
        // the hash of a stored instance.
        return 17 * x + 3 * y;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("IsometricBlock{");
        sb.append("id=").append(id);
        sb.append(", x=").append(x);
        sb.append(", y=").append(y);
        sb.append('}');
        return sb.toString();
    }
}
