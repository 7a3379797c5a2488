/*
 * Holds three carousel spacing values: start takes itemSpacing, end takes itemPadding and size
 * takes totalSize.
 */
package app.client.android.common.custom.view.carousel;

public class ItemSpacing {
    public final float end;
    public final float size;
    public final float start;

    public ItemSpacing(float itemSpacing, float itemPadding, float totalSize, float containerSize) {
        this.start = itemSpacing;
        this.end = itemPadding;
        this.size = totalSize;
    }
}
