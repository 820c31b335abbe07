package app.speedtest.ui;

import android.content.SharedPreferences;

import androidx.appcompat.widget.AppCompatTextView;

import app.speedtest.signals.FragmentConnectBinding;
import app.work.StringFormatter;
import format.SpeedFormatter;
import helpers.AppSettings;
import servers.ServerEntry;

/**
 * Writes the speed and ping line on ConnectFragment. With unit setting 0 and a ping of 42 it reads
 * "<speed> Mbps | Ping: 42 ms".
 */
public final class UpdateSpeedTextTask extends x6.h_2 implements E6.p_2 {
    public final ConnectFragment owner;
    public final ServerEntry speedResult;
    public final long pingMs;

    public UpdateSpeedTextTask(ConnectFragment connectFragment, ServerEntry serverEntry, long pingMs, v6.d_2 continuation) {
        super(2, continuation);
        this.owner = connectFragment;
        this.speedResult = serverEntry;
        this.pingMs = pingMs;
    }

    @Override
    public final v6.d_2 create(Object obj, v6.d_2 continuation) {
        ServerEntry serverEntry = this.speedResult;
        long pingMs = this.pingMs;
        return new UpdateSpeedTextTask(this.owner, serverEntry, pingMs, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateSpeedTextTask) create((O6.y_2) obj, (v6.d_2) obj2)).invokeSuspend(r6.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        w6.a_2 coroutineSingletons = w6.a_2.COROUTINE_SUSPENDED;
        v4.b.w(obj);
        FragmentConnectBinding fragmentConnectBinding = this.owner.binding;
        StringBuilder sb = new StringBuilder();
        SharedPreferences sharedPreferences = AppSettings.settings;
        // Settings must be loaded before this runs, or the run ends in an exception.
        if (sharedPreferences == null) {
            F6.i_2.m("settings");
            throw null;
        }
        // The speed is widened to float for formatSpeed. The same unit setting picks both the
        // formatting and the suffix below, and an unset value counts as 0.
        StringBuilder sb2 = sb.append(SpeedFormatter.formatSpeed(1.0f * this.speedResult.speed, sharedPreferences.getInt("TAG_SETTING_UNIT", 0))).append(' ');
        SharedPreferences sharedPreferences2 = AppSettings.settings;
        int unit = sharedPreferences2.getInt("TAG_SETTING_UNIT", 0);
        // 0 = Mbps, 1 = KB/s, anything else = MB/s
        String speedText = StringFormatter.appendAndBuild(sb2.append(unit != 0 ? unit != 1 ? "MB/s" : "KB/s" : "Mbps").append(" | Ping: "), this.pingMs, " ms");
        // ReadSpeedTask starts this only with a ping other than -1.
        AppCompatTextView appCompatTextView = (AppCompatTextView) fragmentConnectBinding.speedText;
        appCompatTextView.setText(speedText);
        return r6.k_2.a;
    }
}
