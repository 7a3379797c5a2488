/*
 * Spaces indicator positions evenly between startX and endX and maps a sprite's x back to the
 * nearest one. Paint, top and bottom are stored for drawing.
 */
package l.a.a.a.i.e.indicator;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

public class PageIndicator {
    public final float bottom;
    public final float centerY;
    public final float endX;
    public int count;
    public final Paint paint;
    public final float radius;
    public float spacing;
    public final float startX;
    public final float top;

    public PageIndicator(Context context, float startX, float centerY, float distance, int count, float radius, float strokeWidth, int color) {
        this.startX = startX;
        this.endX = this.startX + distance;
        this.centerY = centerY;
        // count holds the gaps, one fewer than the items: distance 300 and 4 items give 3 gaps of
        // spacing 100.
        this.count = count - 1;
        this.spacing = distance / ((float) this.count);
        // radius is converted from dp to pixels.
        // strokeWidth is applied as given.
        this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, context.getResources().getDisplayMetrics());
        // Half the converted radius above and below centerY.
        this.top = centerY - (this.radius / 2.0f);
        this.bottom = centerY + (this.radius / 2.0f);
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setAntiAlias(true);
    }

    // Index of the step nearest to the sprite's x position
    public int indexAt(ItemSprite now) {
        // Adding half a spacing before truncating rounds to the nearest step: with spacing 100, x
        // 140 gives 1 and x 160 gives 2.
        return (int) (((this.spacing / 2.0f) + (now.x - this.startX)) / this.spacing);
    }
}
