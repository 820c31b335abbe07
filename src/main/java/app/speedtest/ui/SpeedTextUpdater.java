/*
 * Coroutine body that writes the speed, a unit label, " | Ping: " and the ping in ms into
 * ConnectFragment's textPingValue. The speed comes from the ServerEntry and the ping from the
 * caller. The TAG_SETTING_UNIT preference picks both the number format, through SpeedFormatter,
 * and the label.
 */
package app.speedtest.ui;

import android.content.SharedPreferences;

import androidx.appcompat.widget.AppCompatTextView;

import app.speedtest.signals.FragmentConnectBinding;
import format.SpeedFormatter;
import kotlinx.coroutines.CoroutineScope;
import model.ServerEntry;
import prefs.AppSettings;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedTextUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectFragment fragment;

    /**
     * Server entry whose speed field is shown.
     */
    public final ServerEntry result;

    /**
     * Ping time in milliseconds, printed as is after "Ping: ".
     */
    public final long pingMs;

    public SpeedTextUpdater(ConnectFragment fragment, ServerEntry result, long pingMs, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.result = result;
        this.pingMs = pingMs;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies all three values into an instance bound to the new continuation.
        return (Continuation)(new SpeedTextUpdater(fragment, result, pingMs, completion));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SpeedTextUpdater updater = (SpeedTextUpdater) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SpeedTextUpdater updater = this;
        FragmentConnectBinding binding = updater.fragment.binding;
        // Both binding and AppSettings.settings must be initialized, or this throws.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            StringBuilder textBuilder = new StringBuilder();
            // speed is cast to float; multiplying by 1.0F leaves it unchanged.
            float speed = (float)updater.result.speed;
            SharedPreferences prefs = AppSettings.settings;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            } else {
                // A missing preference reads as 0. The setting is read again below for the label,
                // so number and label agree unless it changes in between.
                int unit = prefs.getInt("TAG_SETTING_UNIT", 0);
                textBuilder.append(SpeedFormatter.formatSpeed(speed * 1.0F, unit));
                textBuilder.append(' ');
                prefs = AppSettings.settings;
                String unitLabel;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                } else {
                    // 0 gives Mbps, 1 gives KB/s, and any other value, such as 2 or -1, gives
                    // MB/s.
                    switch(prefs.getInt("TAG_SETTING_UNIT", 0)) {
                        case 0:
                            unitLabel = "Mbps";
                            break;
                        case 1:
                            unitLabel = "KB/s";
                            break;
                        default:
                            unitLabel = "MB/s";
                    }

                    // Example: with unit 1 and a ping of 34, the text is the formatted speed
                    // followed by " KB/s | Ping: 34 ms".
                    textBuilder.append(unitLabel);
                    textBuilder.append(" | Ping: ");
                    ((AppCompatTextView) binding.textPingValue).setText(textBuilder.append(updater.pingMs).append(" ms").toString());

                    return Unit.INSTANCE;
                }
            }
        }
    }
}
