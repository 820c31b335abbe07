package app.speedtest.ui;

import io.weldero.mobile.ads.interfaces.WeldeRoAdController;

public class BaseFragment extends androidx.fragment.app.H_2 {
    public final O6.d0_2 scope = O6.z_2.b();
    public final T6.e_2 mainScope = O6.z_2.a(T6.o_2.a.plus(scope));
    public final T6.e_2 ioScope = O6.z_2.a(O6.H_2.b.plus(scope));
    /**
     * Resolved through ProviderLambda.ADS_CONTROLLER, which returns
     * WeldeRoAdManager.getAdController().
     */
    public final r6.i_2 adController = s7.a_2.k(ProviderLambda.ADS_CONTROLLER);

    public final WeldeRoAdController getAdController() {
        Object value = adController.getValue();
        F6.i_2.e(value, "getValue(...)");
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
