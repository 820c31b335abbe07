/*
 * Zero-argument function object whose kind field chooses what invoke returns, so one class serves
 * several lazy providers; BaseFragment, for one, passes ADS_CONTROLLER to LazyKt.lazy.
 */
package app.speedtest.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.model.Data;
import com.zalravex.solution.speed.test.model.ResponseData;
import com.zalravex.solution.speed.test.model.User;

import app.database.AppState;
import io.weldero.mobile.ads.pub.WeldeRoAdManager;

public final class ProviderLambda extends Lambda implements Function0 {
    public static final ProviderLambda ADS_CONTROLLER = new ProviderLambda(0,0);
    public static final ProviderLambda USER_EMAIL = new ProviderLambda(0,1);
    public static final ProviderLambda SPEED_CLIENT = new ProviderLambda(0,2);
    public static final ProviderLambda SPEED_STATE = new ProviderLambda(0,3);
    public static final ProviderLambda SPEED_RESULT = new ProviderLambda(0,4);
    public static final ProviderLambda ACCOUNT_STATE = new ProviderLambda(0,5);
    public static final ProviderLambda SESSION = new ProviderLambda(0,6);
    public static final ProviderLambda CONFIG = new ProviderLambda(0,7);

    public final int kind;
    /**
     * arity is the function's argument count for Lambda; every shared instance passes 0.
     */
    public ProviderLambda(int arity, int kind) { super(arity);this.kind = kind;}
    @Override public final Object invoke() {
    switch (kind) {
      case 0:
    return WeldeRoAdManager.getAdController();
      // Walks responseData, then data, user and email; any null link gives an empty string instead
      // of null.
      case 1: {
    ResponseData responseData = SpeedTestAppTQC.responseData;
    if (responseData != null) {
      Data data = responseData.getData();
      if (data != null) {
        User user = data.getUser();
        if (user != null) {
          String email = user.getEmail();
          if (email != null) {
            return email;
          }
        }
      }
    }
    return "";
      }
      case 2:
    // Builds a new AppState on each call; any caching comes from the caller.
    return new AppState(SpeedTestAppTQC.instance);
      case 3:
      // Kinds 3, 4 and 6 produce only Unit.
      case 4:
      case 6:
         return Unit.INSTANCE;
      case 5:
    // May return null when no login reply is stored.
    return SpeedTestAppTQC.responseData;
      default:
    // Kind 7 and any other unlisted kind land here.
    return SpeedTestAppTQC.instance.getNetworkClient();
    }
  }
}
