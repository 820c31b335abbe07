package remote;

import app.speedtest.async.InitCompleteListener;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.zalravex.solution.speed.test.SpeedTestAppTQC;

/**
 * Real-time remote-config listener: activates each update, then InitCompleteListener(kind)
 * reads the values again.
 */
public final class ConfigUpdateListener implements com.google.firebase.remoteconfig.ConfigUpdateListener {
    public final SpeedTestAppTQC app;
    public final int kind;

    public ConfigUpdateListener(SpeedTestAppTQC speedTestAppTQC, int kind) {
        this.app = speedTestAppTQC;
        this.kind = kind;
    }

    @Override
    public void onUpdate(ConfigUpdate configUpdate) {
        this.app.getRemoteConfig().activate().addOnCompleteListener(new InitCompleteListener(this.app, this.kind));
    }

    @Override
    public void onError(FirebaseRemoteConfigException error) {
    }
}
