/*
 * Holds fixed groups of integer resource identifiers, one public static array per resource kind,
 * for other code to read by index or scan; the class declares only data and has no methods.
 */
package app.ids;

/**
 * The array references are final and cannot be reassigned, but their elements stay writable, so a
 * change to any entry is seen by every reader.
 */
public final class ResourceIds {

    public static final int[] styleableIds = new int[]{
            2130969018};

    public static final int[] colorIds = new int[]{2130968884,
            2130968886, 2130968987,
            2130969507};

    public static final int[] dimenIds = new int[]{2130968576,
            2130968980, 2130969015};

    public static final int[] stringIds = new int[]{2130969146};

    public static final int[] layoutIds = new int[]{2130968623,
            2130968628, 2130968681, 2130968806,
            2130968871, 2130968984, 2130969468};

    public static final int[] drawableIds = new int[]{
            2130969022,
            2130969023,
            2130969024,
            2130969025, 2130969026,
            2130969296,
            2130969297,
            2130969298, 2130969324,
            2130969497};

    public static final int[] animIds = new int[]{2130969349, 2130969350};

    public static final int[] menuIds = new int[]{2130968660, 2130968662, 2130968798,
            2130968799, 2130969430,
            2130969431, 2130969433, 2130969434,
            2130969435, 2130969442, 2130969443};

    public static final int[] idIds = new int[]{2130969171, 2130969175};

    public static final int[] rawIds = new int[]{2130969325};
}
