/*
 * Handles failure in the main screen's screenshot share: hides the loading and content layouts, as
 * ShareFileCoroutine does, then shows a short toast with the toast_screenshot_failed string.
 * CaptureScreenshotCoroutine launches it into the activity's mainScope from its catch block, for
 * any exception raised while capturing or saving.
 */
package app.speedtest.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.speedtest.signals.MainBinding;

import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;

public final class ShowToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivityTQC activity;

    public ShowToastCoroutine(MainActivityTQC activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowToastCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowToastCoroutine coroutine = (ShowToastCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);
        MainActivityTQC activity = this.activity;

        MainBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((LinearLayoutCompat) binding.loadingLayout).setVisibility(View.GONE);

        // Both layouts end up hidden before the toast, so these views look the same whether
        // sharing works or fails.
        binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((ConstraintLayout) binding.contentLayout).setVisibility(8);
        // The text comes from activity.getString, so it follows the activity's current resources
        // and locale.
        Toast.makeText(activity, activity.getString(R.string.toast_screenshot_failed), Toast.LENGTH_SHORT).show();

        return Unit.INSTANCE;
    }
}
