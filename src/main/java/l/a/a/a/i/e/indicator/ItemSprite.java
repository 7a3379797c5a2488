/*
 * Draws one indicator item either as a bitmap or as a filled circle, with a normal and a selected
 * look chosen by the selected flag. The constructor picks the mode from -1 sentinel arguments,
 * converts sizes from dp and sets the centre. draw renders the item centred on x and y, and
 * contains runs a square hit test around that centre.
 */
package l.a.a.a.i.e.indicator;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

public class ItemSprite {
    public final Bitmap bitmap;
    public final Bitmap bitmap1;
    public boolean selected = false;
    public final float halfHeight;
    public final float halfWidth;
    public final float hitRadius;

    public final float halfHeight1;
    public final float halfWidth1;

    public int color;
    public int selectedColor;
    public float radius;

    public Paint normalPaint;
    public Paint selectedPaint;
    public boolean useBitmap;

    public float x;
    public final float y;

    public ItemSprite(Context context, float y, int normalColor, int selectedColor, float radius, int normalImage, int selectedImage) {
        Resources resource = context.getResources();

        // Both images are decoded and measured even in circle mode, so both resource ids must
        // decode to bitmaps.
        bitmap = BitmapFactory.decodeResource(resource, normalImage);
        bitmap1 = BitmapFactory.decodeResource(resource, selectedImage);

        // Bitmaps are drawn only when no radius and no colours are given
        if (radius == -1.0f && normalColor == -1 && selectedColor == -1) {
            useBitmap = true;
        } else {
            useBitmap = false;
            // A radius of -1 falls back to 14 dp; any other radius is read as dp.
            if (radius == -1.0f) {
                this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f, resource.getDisplayMetrics());
            } else {
                this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, resource.getDisplayMetrics());
            }
            if (normalColor == -1) {
                // An unset colour (-1) becomes the same fixed default for either state.
                this.color = -13388315;
            } else {
                this.color = normalColor;
            }
            if (selectedColor == -1) {
                this.selectedColor = -13388315;
            } else {
                this.selectedColor = selectedColor;
            }
            this.normalPaint = new Paint();
            this.normalPaint.setColor(this.color);
            this.normalPaint.setAntiAlias(true);

            this.selectedPaint = new Paint();
            this.selectedPaint.setColor(this.selectedColor);
            this.selectedPaint.setAntiAlias(true);
        }

        halfWidth = ((float) bitmap.getWidth()) / 2.0f;
        halfHeight = ((float) bitmap.getHeight()) / 2.0f;

        halfWidth1 = ((float) bitmap1.getWidth()) / 2.0f;
        halfHeight1 = ((float) bitmap1.getHeight()) / 2.0f;
        // Uses the raw radius argument, at least 24 and truncated: radius 10 gives 24 dp, 30.7
        // gives 30 dp and bitmap mode gives 24 dp.
        hitRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) ((int) Math.max(24.0f, radius)), resource.getDisplayMetrics());
        x = halfWidth;
        this.y = y;
    }

    public void draw(Canvas canvas) {
        float drawTo;
        Bitmap bitmap;
        if (useBitmap) {
            if (selected) {
                bitmap = bitmap1;
            } else {
                bitmap = this.bitmap;
            }
            // Each bitmap is offset by its own half size, so both states stay centred on (x, y).
            if (selected) {
                drawTo = y - halfHeight1;
                canvas.drawBitmap(bitmap, x - halfWidth1, drawTo, null);
            } else {
                drawTo = y - halfHeight;
                canvas.drawBitmap(bitmap, x - halfWidth, drawTo, null);
            }
        } else {
            if (selected) {
                canvas.drawCircle(x, this.y, radius, selectedPaint);
            } else {
                canvas.drawCircle(x, this.y, radius, normalPaint);
            }
        }
    }

    public boolean contains(float x, float y) {
        // A square test: with hitRadius 24, a touch 20 px off in both x and y still counts.
        return Math.abs(x - this.x) <= this.hitRadius && Math.abs(y - this.y) <= this.hitRadius;
    }
}
