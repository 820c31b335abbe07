package app.speedtest.ui;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import io.weldero.mobile.ads.interfaces.WeldeRoAdController;

public class BaseFragment extends androidx.fragment.app.H_2 {
    public final O6.d0_2 scope = O6.z_2.b();
    public final CoroutineScope mainScope = O6.z_2.a(T6.o_2.a.plus(scope));
    public final CoroutineScope ioScope = O6.z_2.a(O6.H_2.b.plus(scope));
    /**
     * Resolved through ProviderLambda.ADS_CONTROLLER, which returns
     * WeldeRoAdManager.getAdController().
     */
    public final Lazy adController = LazyKt.lazy(ProviderLambda.ADS_CONTROLLER);

    public final WeldeRoAdController getAdController() {
        Object value = adController.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (WeldeRoAdController) value;
    }

    /**
     * True only for subclasses implementing ItemClickListener. GoogleLoginFragment overrides it.
     */
    public boolean isGoogleLogin() {
        return this instanceof ItemClickListener;
    }

    @Override public void onDestroy() {
    super.onDestroy();
    O6.z_2.d(scope);
  }
}
