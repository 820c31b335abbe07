// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineData (not served): the line series of a LineChart.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
