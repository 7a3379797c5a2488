/*
 * Bundles an anti-aliased paint, radius and stroke width for dots, with the stroke width converted
 * from dp.
 */
package l.a.a.a.i.e.indicator;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

public class DotStyle {
    public final Paint paint;
    public final float radius;
    public final float strokeWidth;

    public DotStyle(Context context, float radius, float strokeWidth, int color) {
        this.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, context.getResources().getDisplayMetrics());
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setAntiAlias(true);
        // The radius is kept as given, not converted.
        this.radius = radius;
    }
}
