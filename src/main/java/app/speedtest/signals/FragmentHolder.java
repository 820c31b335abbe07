package app.speedtest.signals;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.ScatterChart;

/**
 * View binding of a history chart page (ChartFragment, fragment_chart).
 */
public final class FragmentHolder {
    public final ConstraintLayout root;
    public final ScatterChart chart;

    public FragmentHolder(ConstraintLayout root, ScatterChart chart) {
        this.root = root;
        this.chart = chart;
    }
}
