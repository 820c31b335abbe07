/*
 * Base class for the app's fragments. It gives them two coroutine scopes tied to one parent job,
 * an ad controller fetched lazily, and an isGoogleLogin flag that subclasses can override.
 * Cancelling the job in onDestroy stops work in both scopes together.
 */
package app.speedtest.ui;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import androidx.fragment.app.Fragment;

import java.util.concurrent.CancellationException;

import io.weldero.mobile.ads.interfaces.WeldeRoAdController;

public class BaseFragment extends Fragment {
    /**
     * Parent job of both scopes below; cancelling it cancels every coroutine launched through
     * mainScope or ioScope.
     */
    public final CompletableJob scope = JobKt.Job(null);
    public final CoroutineScope mainScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(scope));
    public final CoroutineScope ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(scope));
    /**
     * Resolved through ProviderLambda.ADS_CONTROLLER, which returns
     * WeldeRoAdManager.getAdController().
     */
    public final Lazy adController = LazyKt.lazy(ProviderLambda.ADS_CONTROLLER);

    /**
     * Resolves the lazy value on the first call and throws if it is null.
     */
    public final WeldeRoAdController getAdController() {
        Object value = adController.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (WeldeRoAdController) value;
    }

    /**
     * False here; the account-flow fragments (Account, GoogleLogin, ResendCode, SignUp, Result) override it.
     */
    public boolean isGoogleLogin() {
        return false;
    }

    @Override public void onDestroy() {
    super.onDestroy();
    scope.cancel((CancellationException) null);
  }
}
