// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.ScatterData (not served): the point series of a ScatterChart.
package com.github.mikephil.charting.data;

public class ScatterData extends ChartData<ScatterDataSet> {
    public ScatterData(ScatterDataSet... dataSets) {
        super(dataSets);
    }
}
