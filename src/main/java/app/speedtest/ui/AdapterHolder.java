/*
 * Holds one UsageMonitorFragment reference, set once in the constructor.
 */
package app.speedtest.ui;

public final class AdapterHolder {

    public final UsageMonitorFragment owner;

    public AdapterHolder(UsageMonitorFragment usageMonitorFragment) {
        this.owner = usageMonitorFragment;
    }
}
