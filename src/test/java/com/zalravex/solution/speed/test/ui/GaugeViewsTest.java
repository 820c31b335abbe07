/*
 * Renders the speedometer and signal bar views in a blank activity under a plain Application, so
 * the app's own start-up does not run. It checks the unit, the scale, the needle angle and the
 * speed text, and that the bar stops at full after looper time passes.
 */
package com.zalravex.solution.speed.test.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.animation.SpeedState;
import app.animation.SpeedometerView;
import app.speedtest.signals.SpeedometerBinding;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GaugeViewsTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Hosts the view at 600 by 600 in a new activity and lets 100 ms pass so it is laid out.
     */
    private static void show(View view) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        screen.setContentView(view, new ViewGroup.LayoutParams(600, 600));
        pass(100);
    }

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void speedometerShowsTheUnitsScaleAndPointsAtTheSpeed() {
        SpeedTestViewTQC gauge = new SpeedTestViewTQC(context, null);
        // Unit code 1 is KB/s, as the unit text checked below confirms.
        gauge.setUsingUnit(1);
        show(gauge);
        SpeedometerView meter = gauge.speedometer;
        SpeedometerBinding dial = meter.getBinding();
        assertEquals("KB/s", dial.unitText.getText().toString());
        assertEquals("500k", dial.scaleLabel8.getText().toString());

        meter.setState(SpeedState.Download);
        gauge.setSpeed(7500f);
        // A full second lets the needle reach its final angle before the angle is read.
        pass(1000);
        // 7500 KB/s lies halfway between the 5k and 10k marks: three and a half steps of 32.72 degrees, less one.
        assertEquals(81.8f, meter.needleAngle, 0.01f);
        assertEquals("7500.00", dial.speedText.getText().toString());
    }

    @Test
    public void signalBarFillsToTheValueButNotBeyondFull() {
        StatusSignalTQC bar = new StatusSignalTQC(context, null);
        show(bar);
        // A value of 150 asks for more than full; after 1600 ms the value must rest at 100.
        bar.startAnimation("#FFC53D", "#FF582F", 2131231375, 150f);
        pass(1600);
        assertEquals(100f, bar.value, 0f);
    }
}
