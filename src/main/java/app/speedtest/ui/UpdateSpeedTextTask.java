/*
 * Writes the speed of a server entry and a measured ping to the connect screen as one line: speed,
 * unit label, then "| Ping:" and the milliseconds. The speed's format and the unit label both
 * follow the saved TAG_SETTING_UNIT setting, read from AppSettings.settings. ReadSpeedTask
 * launches this task on mainScope after a successful ping.
 */
package app.speedtest.ui;

import android.content.SharedPreferences;

import androidx.appcompat.widget.AppCompatTextView;

import app.speedtest.signals.FragmentConnectBinding;
import format.SpeedFormatter;
import prefs.AppSettings;
import model.ServerEntry;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateSpeedTextTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectFragment owner;
    public final ServerEntry speedResult;
    /**
     * ReadSpeedTask passes only values other than -1.
     */
    public final long pingMs;

    public UpdateSpeedTextTask(ConnectFragment connectFragment, ServerEntry serverEntry, long pingMs, Continuation continuation) {
        super(2, continuation);
        this.owner = connectFragment;
        this.speedResult = serverEntry;
        this.pingMs = pingMs;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ServerEntry serverEntry = this.speedResult;
        long pingMs = this.pingMs;
        return new UpdateSpeedTextTask(this.owner, serverEntry, pingMs, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateSpeedTextTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FragmentConnectBinding fragmentConnectBinding = this.owner.binding;
        StringBuilder sb = new StringBuilder();
        SharedPreferences sharedPreferences = AppSettings.settings;
        // settings is a lateinit property in AppSettings, so this throws
        // UninitializedPropertyAccessException before it is set.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // 1.0f * speed turns the speed into a float for formatSpeed; a missing unit key reads as
        // 0.
        StringBuilder sb2 = sb.append(SpeedFormatter.formatSpeed(1.0f * this.speedResult.speed, sharedPreferences.getInt("TAG_SETTING_UNIT", 0))).append(' ');
        SharedPreferences sharedPreferences2 = AppSettings.settings;
        // Read again without a null check, which the check above already covers, so the same unit
        // drives both the number and the label.
        int unit = sharedPreferences2.getInt("TAG_SETTING_UNIT", 0);
        // 0 = Mbps, 1 = KB/s, anything else = MB/s
        String speedText = sb2.append(unit != 0 ? unit != 1 ? "MB/s" : "KB/s" : "Mbps").append(" | Ping: ").append(this.pingMs).append(" ms").toString();
        // textPingValue is cast to AppCompatTextView, the type it must hold.
        AppCompatTextView appCompatTextView = (AppCompatTextView) fragmentConnectBinding.textPingValue;
        // Example: with unit 1 and a ping of 42, the text ends with "KB/s | Ping: 42 ms".
        appCompatTextView.setText(speedText);
        return Unit.INSTANCE;
    }
}
