// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): a
// line chart view. It draws, with Canvas, its border, grid, axis lines and labels and each visible data set
// as a line (with optional fill, circles and values) scaled to the data's value range. Given no
// size of its own (wrap_content), it takes a default size within what its parent allows.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;
import java.util.Locale;

public class LineChart extends View {
    /**
     * 200 dp is used when no size is given; MPAndroidChart's Chart.onMeasure uses 50 dp.
     */
    private static final float DEFAULT_SIZE_DP = 200f;
    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * The right axis is kept but never drawn here: onDraw draws only the left axis's lines and
     * labels and scales every data set to one shared range, unlike MPAndroidChart, which also
     * draws the right axis.
     */
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * The legend is only returned by getLegend and never drawn, unlike MPAndroidChart, which draws
     * a legend by default.
     */
    private final Legend mLegend = new Legend();
    private String mDescription = "Description";
    private boolean mLogEnabled;
    private boolean mTouchEnabled = true;
    private boolean mDrawGridBackground = true;
    private boolean mDrawBorders;
    private int mBorderColor = Color.BLACK;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) Utils.convertDpToPixel(DEFAULT_SIZE_DP);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(String desc) {
        mDescription = desc == null ? "" : desc;
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return mData;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * Only stores the flag: no touch handling exists here, so dragging, zooming and highlighting
     * do nothing, unlike MPAndroidChart.
     */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
            if (mLogEnabled) {
                Log.i("MPAndroidChart", "Data changed: " + mData.getDataSetCount() + " data sets, "
                        + mData.getXValCount() + " x values, range " + mData.getYMin() + " to " + mData.getYMax());
            }
        }
    }

    private List<String> xLabels() {
        return mData != null && !mData.getXVals().isEmpty() ? mData.getXVals() : mXAxis.getValues();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = Utils.convertDpToPixel(mXAxis.getTextSize());
        mTextPaint.setTextSize(textSize);
        if (mData == null || mData.getDataSetCount() == 0) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        // The range is the data's own min and max with no added space, so the highest and lowest
        // points sit on the content's top and bottom edges, whereas MPAndroidChart's axis adds
        // spacing by default.
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        if (yMax - yMin < 1e-6f) {
            yMax = yMin + 1f;
        }
        boolean leftLabels = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled();
        float left = getPaddingLeft() + 4f;
        if (leftLabels) {
            left += mTextPaint.measureText(format(yMax)) + 6f;
        }
        boolean xLabelsShown = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        boolean xBottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP;
        float top = getPaddingTop() + 4f + (xLabelsShown && !xBottom ? textSize + mXAxis.getYOffset() : textSize / 2f);
        float bottom = getHeight() - getPaddingBottom() - 4f - (xLabelsShown && xBottom ? textSize + mXAxis.getYOffset() : textSize / 2f);
        float right = getWidth() - getPaddingRight() - 4f;
        if (right <= left || bottom <= top) {
            return;
        }
        RectF content = new RectF(left, top, right, bottom);
        List<String> labels = xLabels();
        int xCount = labels.size();
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getYVals()) {
                xCount = Math.max(xCount, e.getXIndex() + 1);
            }
        }
        float xStep = xCount > 1 ? content.width() / (xCount - 1) : 0f;

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            for (int i = 0; i < xCount; i++) {
                float x = content.left + i * xStep;
                canvas.drawLine(x, content.top, x, content.bottom, mPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mPaint.setColor(mAxisLeft.getGridColor());
            // Always four equal steps, giving five lines and, below, five labels, while
            // MPAndroidChart derives rounded intervals from the axis's label count.
            for (int i = 0; i <= 4; i++) {
                float y = content.bottom - i * content.height() / 4f;
                canvas.drawLine(content.left, y, content.right, y, mPaint);
            }
        }
        mPaint.setColor(Color.GRAY);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            float y = xBottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, mPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mPaint);
        }
        if (leftLabels) {
            mTextPaint.setColor(mAxisLeft.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i <= 4; i++) {
                float value = yMin + (yMax - yMin) * i / 4f;
                float y = content.bottom - i * content.height() / 4f;
                canvas.drawText(format(value), content.left - 4f, y + textSize / 3f, mTextPaint);
            }
        }
        if (xLabelsShown && !labels.isEmpty()) {
            mTextPaint.setColor(mXAxis.getTextColor());
            float maxLabel = 0f;
            for (String label : labels) {
                maxLabel = Math.max(maxLabel, mTextPaint.measureText(label));
            }
            int skip = xStep > 0 ? Math.max(1, (int) Math.ceil((maxLabel + 8f) / xStep)) : 1;
            float y = xBottom ? content.bottom + mXAxis.getYOffset() + textSize : content.top - mXAxis.getYOffset();
            for (int i = 0; i < labels.size(); i += skip) {
                float x = content.left + i * xStep;
                Paint.Align align = Paint.Align.CENTER;
                if (mXAxis.isAvoidFirstLastClippingEnabled() && i == 0) {
                    align = Paint.Align.LEFT;
                } else if (mXAxis.isAvoidFirstLastClippingEnabled() && i == labels.size() - 1) {
                    align = Paint.Align.RIGHT;
                }
                mTextPaint.setTextAlign(align);
                canvas.drawText(labels.get(i), x, y, mTextPaint);
            }
        }

        for (LineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Path line = new Path();
            Path fill = new Path();
            boolean first = true;
            float firstX = 0f;
            float lastX = 0f;
            for (Entry e : set.getYVals()) {
                float x = content.left + e.getXIndex() * xStep;
                float y = content.bottom - (e.getVal() - yMin) / (yMax - yMin) * content.height();
                if (first) {
                    line.moveTo(x, y);
                    fill.moveTo(x, content.bottom);
                    firstX = x;
                    first = false;
                } else {
                    line.lineTo(x, y);
                }
                fill.lineTo(x, y);
                lastX = x;
            }
            if (set.isDrawFilledEnabled()) {
                fill.lineTo(lastX, content.bottom);
                fill.lineTo(firstX, content.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);
            for (Entry e : set.getYVals()) {
                float x = content.left + e.getXIndex() * xStep;
                float y = content.bottom - (e.getVal() - yMin) / (yMax - yMin) * content.height();
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(x, y, Utils.convertDpToPixel(3f), mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setColor(set.getColor());
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(format(e.getVal()), x, y - 6f, mTextPaint);
                }
            }
        }

        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(1f);
            mPaint.setColor(mBorderColor);
            canvas.drawRect(content, mPaint);
        }
        if (!mDescription.isEmpty()) {
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - 4f, getHeight() - getPaddingBottom() - 4f, mTextPaint);
        }
    }

    private static String format(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
    }
}
