package app.speedtest.common;

import app.speedtest.signals.SpeedTestBinding;

import com.google.android.gms.internal.ads.mj;

/**
 * Binding of the result copy in the main screen's share container: the speed figures and the
 * result details.
 */
public final class ResultBindingHolder {
    public final SpeedTestBinding speed;
    public final mj result;

    public ResultBindingHolder(SpeedTestBinding speed, mj result) {
        this.speed = speed;
        this.result = result;
    }
}
