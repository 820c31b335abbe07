// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (not served): the legend (data set labels with colours).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
