/*
 * Coroutine body that writes a byte count, shown as gigabytes with two decimals, into
 * ConnectFragment's dataUsedText through a format string resource. It throws if the fragment's
 * binding is not set.
 */
package app.speedtest.ui;

import android.widget.TextView;

import app.speedtest.signals.FragmentConnectBinding;
import kotlinx.coroutines.CoroutineScope;

import java.util.Arrays;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DataUsageTextUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectFragment fragment;
    /**
     * Byte count to display.
     */
    public final long value;

    public DataUsageTextUpdater(ConnectFragment fragment, long value, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies fragment and value into a new instance bound to the given continuation.
        return (Continuation)(new DataUsageTextUpdater(this.fragment, this.value, continuation));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        DataUsageTextUpdater updater = (DataUsageTextUpdater) this.create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ConnectFragment fragment = this.fragment;
        String text;
        TextView textView;
        FragmentConnectBinding binding = fragment.binding;
        if (binding != null) {
            // Divides by 1073741824, which is 2 to the 30th: 3221225472 bytes gives 3.0, formatted
            // as "3.00". "%.2f" uses the default locale, so the separator can be a comma.
            double gigabytes = Double.valueOf((double)this.value / (double)1073741824);
            String string = String.format("%.2f", Arrays.copyOf(new Object[]{gigabytes}, 1));
            // The resource receives the formatted amount and the string "2".
            text = fragment.getString(2131952464, string, String.valueOf(2));
            textView = (TextView) binding.dataUsedText;
            textView.setText(text);
            return Unit.INSTANCE;
        } else {
            // Reached when binding is null; the Kotlin helper throws
            // UninitializedPropertyAccessException, so throw null is never hit.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
