package lib.enums.wonders;

/**
 * The 18 wonder slots of the wonders ranking, in display order, and the slot each one takes.
 */
public final class WonderPositionValues {

    public static final int COUNT = 18;

    private WonderPositionValues() {
    }

    public static int[] values() {
        int[] values = new int[COUNT];
        for (int i = 0; i < COUNT; i++) {
            values[i] = i;
        }
        return values;
    }

    /**
     * The slot index of a position value; a value outside the 18 slots has none and gives -1.
     */
    public static int positionOf(int value) {
        return value >= 0 && value < COUNT ? value : -1;
    }
}
