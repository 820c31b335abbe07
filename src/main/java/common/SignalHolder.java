package common;

import app.speedtest.signals.SpeedTestBinding;

import com.google.android.gms.internal.ads.ResultDetailsBinding;

/**
 * View binding of the main screen's result panel: its speed panel and its result-details panel
 * (holder).
 */
public final class SignalHolder {
    public final SpeedTestBinding speed;
    public final ResultDetailsBinding holder;

    public SignalHolder(SpeedTestBinding speed, ResultDetailsBinding holder) {
        this.speed = speed;
        this.holder = holder;
    }
}
