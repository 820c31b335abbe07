// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.ScatterDataSet (not served): a series drawn as single points.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;

import java.util.List;

public class ScatterDataSet extends DataSet<Entry> {
    /** In dp. */
    private float mShapeSize = 15f;
    private ScatterChart.ScatterShape mShape = ScatterChart.ScatterShape.SQUARE;

    public ScatterDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setScatterShape(ScatterChart.ScatterShape shape) {
        mShape = shape;
    }

    public ScatterChart.ScatterShape getScatterShape() {
        return mShape;
    }

    public float getScatterShapeSize() {
        return mShapeSize;
    }

    public void setScatterShapeSize(float size) {
        mShapeSize = size;
    }
}
