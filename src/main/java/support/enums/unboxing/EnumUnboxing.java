package support.enums.unboxing;

/**
 * Enum values that are passed around as plain ints hold their ordinal plus one, so that 0 stays
 * free for "no value".
 */
public final class EnumUnboxing {

    private EnumUnboxing() {
    }

    /**
     * The ordinal of an enum value held as an int: 1 gives ordinal 0, 2 gives ordinal 1.
     */
    public static int ordinal(int unboxedValue) {
        return unboxedValue - 1;
    }
}
