// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarLineChartBase (not served): a chart with x and y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Draws the grid, the axis lines and labels, the description and the legend; the subclass draws the data sets
 * inside the content rectangle through {@link #toPixelX} and {@link #toPixelY}.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected boolean mPinchZoomEnabled = false;
    protected final RectF mContent = new RectF();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * Only stores the flag, unlike MPAndroidChart, which lets a pinch zoom the chart when it is
     * on; this stub has no touch handling and always draws the full axis range.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public float toPixelX(float x) {
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        return mContent.left + (x - mXAxis.mAxisMinimum) / range * mContent.width();
    }

    public float toPixelY(float y, YAxis.AxisDependency axis) {
        YAxis a = getAxis(axis);
        float range = a.mAxisMaximum - a.mAxisMinimum;
        return mContent.bottom - (y - a.mAxisMinimum) / range * mContent.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));

        float legendRoom = mLegend.isEnabled() ? dp(mLegend.getTextSize() + 8) : 0;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        mContent.set(getPaddingLeft() + labelRoom(mAxisLeft),
                getPaddingTop() + (mXAxis.isEnabled() && xTop ? dp(mXAxis.getTextSize() + 8) : dp(8)),
                getWidth() - getPaddingRight() - labelRoom(mAxisRight),
                getHeight() - getPaddingBottom() - legendRoom - (mXAxis.isEnabled() && xBottom ? dp(mXAxis.getTextSize() + 8) : dp(8)));
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }

        if (mDrawGridBackground) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mLinePaint);
        }
        drawYAxis(canvas, mAxisLeft, mContent.left, Paint.Align.RIGHT, -dp(mAxisLeft.getXOffset()));
        drawYAxis(canvas, mAxisRight, mContent.right, Paint.Align.LEFT, dp(mAxisRight.getXOffset()));
        drawXAxis(canvas, xBottom ? mContent.bottom : mContent.top, xBottom);
        if (mDrawBorders) {
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(dp(1));
            mLinePaint.setColor(Color.BLACK);
            canvas.drawRect(mContent, mLinePaint);
        }

        canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas);
        canvas.restore();

        if (mDescription.isEnabled() && mDescription.getText() != null) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(dp(mDescription.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), mContent.right - dp(mDescription.getXOffset()), mContent.bottom - dp(mDescription.getYOffset()), mTextPaint);
        }
        if (mLegend.isEnabled()) {
            drawLegend(canvas);
        }
    }

    protected abstract void drawData(Canvas canvas);

    /** The room beside the content for an axis' labels: its widest label and offset, or a margin when it is off. */
    private float labelRoom(YAxis axis) {
        if (!axis.isEnabled()) {
            return dp(8);
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float widest = 0;
        for (int i = 0; i < axis.getLabelCount(); i++) {
            float value = tick(axis, i);
            widest = Math.max(widest, mTextPaint.measureText(label(axis, value)));
        }
        return widest + dp(axis.getXOffset()) + dp(4);
    }

    /** The value of an axis' i-th label, its labels spread evenly from its minimum to its maximum. */
    private static float tick(YAxis axis, int i) {
        // Labels always sit at even steps here and the force flag is never read, unlike
        // MPAndroidChart, which rounds the step to a neat interval unless labels are forced.
        return axis.mAxisMinimum + (axis.mAxisMaximum - axis.mAxisMinimum) * i / (axis.getLabelCount() - 1);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, float offset) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = axis.getLabelCount();
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setTextAlign(align);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(0.5f));
        for (int i = 0; i < count; i++) {
            float value = tick(axis, i);
            float y = toPixelY(value, axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(Color.GRAY);
                canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
            }
            canvas.drawText(label(axis, value), x + offset, y + mTextPaint.getTextSize() / 3, mTextPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(Color.GRAY);
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
        }
    }

    private void drawXAxis(Canvas canvas, float y, boolean below) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        int count = mXAxis.getLabelCount();
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(0.5f));
        float textY = below ? y + mTextPaint.getTextSize() + dp(mXAxis.getYOffset()) : y - dp(mXAxis.getYOffset());
        for (int i = 0; i < count; i++) {
            float value = mXAxis.mAxisMinimum + (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum) * i / (count - 1);
            float x = toPixelX(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(Color.GRAY);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
            }
            // the first and last labels stay inside the chart's edges
            String text = label(mXAxis, value);
            float half = mTextPaint.measureText(text) / 2;
            canvas.drawText(text, Math.max(half, Math.min(getWidth() - half, x)), textY, mTextPaint);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(Color.GRAY);
            canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        float size = dp(mLegend.getTextSize());
        float x = mContent.left;
        float y = getHeight() - getPaddingBottom() - dp(4);
        mTextPaint.setTextSize(size);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        Paint box = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (DataSet<? extends Entry> set : (List<? extends DataSet<? extends Entry>>) mData.getDataSets()) {
            box.setColor(set.getColor());
            canvas.drawRect(x, y - size, x + size, y, box);
            x += size * 1.5f;
            mTextPaint.setColor(mLegend.getTextColor());
            String text = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(text, x, y, mTextPaint);
            x += mTextPaint.measureText(text) + size;
        }
    }

    private static String label(AxisBase axis, float value) {
        return axis.getValueFormatter().getAxisLabel(value, axis);
    }
}
