package format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Speeds come in bit/s and are shown in the chosen unit: 0 Mbps, 1 KB/s, 2 MB/s. */
public class SpeedFormatterTest {

    @Test
    public void bitsPerSecondAreShownInEachUnit() {
        assertEquals("50.00", SpeedFormatter.formatSpeed(50_000_000f, 0));
        assertEquals("6250.00", SpeedFormatter.formatSpeed(50_000_000f, 1));
        assertEquals("6.25", SpeedFormatter.formatSpeed(50_000_000f, 2));
        assertEquals("1.50 MB", SpeedFormatter.formatSize(1_572_864L));
    }
}
