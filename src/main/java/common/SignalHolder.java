package common;

import app.speedtest.signals.SpeedTestBinding;

import com.google.android.gms.internal.ads.mj;

/**
 * View binding of the main screen's result panel: its speed panel and its result-details panel
 * (holder).
 */
public final class SignalHolder {
    public final SpeedTestBinding speed;
    public final mj holder;

    public SignalHolder(SpeedTestBinding speed, mj holder) {
        this.speed = speed;
        this.holder = holder;
    }
}
