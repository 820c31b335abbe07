package app.ads3;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.Frequency;
import app.support.AppUtils;

import kotlin.Pair;
import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The cap state is saved as the layer changes it and read back as it was by the next process. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkipStateTest {

    @Before
    public void prefs() {
        AppUtils.preferences = RuntimeEnvironment.getApplication().getSharedPreferences("pub_star_prefs", 0);
    }

    @Test
    public void savedStateReadsBackAsItWas() {
        HashMap units = (HashMap) SkipAdGate.skipAdUnits.getValue();
        units.put("saved-unit", new SkipAdUnit(10L, 86400000L, 4L, 1700000000000L));
        HashMap configs = (HashMap) SkipConfigHolder.skipConfigUnits.getValue();
        // A unit whose skips all expired keeps an empty list; the next unit must still read back.
        configs.put("a", new CopyOnWriteArrayList());
        configs.put("b", new CopyOnWriteArrayList(List.of(new Pair("b-admob", new Frequency(3600000L, 3L, 1700000000000L, 3L)))));

        new SkipStateSaver(2, null, 0).invokeSuspend(Unit.INSTANCE);
        new SkipStateSaver(2, null, 1).invokeSuspend(Unit.INSTANCE);

        assertEquals(units, SkipPreferenceLoader.ADUNIT_LOADER.invoke());
        HashMap read = (HashMap) SkipPreferenceLoader.CONFIG_LOADER.invoke();
        assertEquals(configs.get("b"), read.get("b"));
        assertEquals(List.of(), read.get("a"));
    }
}
