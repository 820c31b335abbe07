// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (not served): draws each series as a line through its points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Straight segments in x order (every mode); the area below is filled when asked; circles at the points. */
    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            List<Entry> entries = new ArrayList<>(set.getEntries());
            // Sorts a copy by x so that unsorted entries still draw left to right, while
            // MPAndroidChart expects each set's entries to be sorted by x already.
            entries.sort((a, b) -> Float.compare(a.getX(), b.getX()));
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = toPixelX(entries.get(i).getX());
                float y = toPixelY(entries.get(i).getY(), set.getAxisDependency());
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                // The fill always closes at the bottom of the content area, unlike MPAndroidChart,
                // whose default fill runs to zero or to the axis limit nearest the data.
                fill.lineTo(toPixelX(entries.get(entries.size() - 1).getX()), mContent.bottom);
                fill.lineTo(toPixelX(entries.get(0).getX()), mContent.bottom);
                fill.close();
                canvas.save();
                canvas.clipPath(fill);
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    drawable.setBounds(new Rect((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom));
                    drawable.draw(canvas);
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getColor());
                    mPaint.setAlpha(set.getFillAlpha());
                    canvas.drawRect(mContent, mPaint);
                }
                canvas.restore();
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                for (Entry e : entries) {
                    canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY(), set.getAxisDependency()), dp(4), mPaint);
                }
            }
        }
    }
}
