/*
 * Draws one vertical dashed line down the horizontal centre of the view, using a stroke paint that
 * initPaint sets up once.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import net.drasato.pocketkingdom.R;

public class DashedView extends View {

	public Paint dashPaint;

	public DashedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public DashedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public final void initPaint() {
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		dashPaint = new Paint();
		dashPaint.setStyle(Paint.Style.STROKE);
		dashPaint.setColor(getContext().getResources().getColor(R.color.TextColorInDefaultBackground));
		// Dashes of 30 px alternate with gaps of 15 px, starting at the beginning of the pattern.
		DashPathEffect dashPathEffect = new DashPathEffect(new float[]{30, 15}, 0);
		dashPaint.setPathEffect(dashPathEffect);
		dashPaint.setStrokeWidth(3);
	}


	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Integer division puts the line at width / 2, for example x = 50 for a width of 101.
		canvas.drawLine(canvas.getWidth() / 2, 0, canvas.getWidth() / 2, canvas.getHeight(), dashPaint);
	}
}
