/*
 * Login screen that signs in with a Google account and sends the resulting ID token to the server.
 * onViewCreated builds a GoogleSignInClient and wires the screen's views to LoginClickListener
 * kinds 0 to 4. The sign-in result comes back through onActivityResult, which sends the token with
 * loginWithGoogle and shows a loading dialog until LoginCallback handles the reply. progressDialog
 * is the one dialog shared by this class and LoginCallback, and showToast both reports errors and
 * closes it. The view must be inflated in onCreateView before onViewCreated or any click touches
 * binding.
 */
package app.speedtest.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.zalravex.solution.speed.test.model.LoginWithGoogleInfo;
import com.zalravex.solution.speed.test.model.ResponseData;

import app.database.DependencyProvider;
import app.speedtest.ProfileProvider;
import app.speedtest.views.ChangePasswordBinding;
import common.LoadingDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

public final class GoogleLoginFragment extends BaseFragment {
    /**
     * Built from DependencyProvider kind 5 only when first accessed.
     */
    public final Lazy loadingDialogProvider = LazyKt.lazy(new DependencyProvider(this,5));
    /**
     * Set in onCreateView; each access in this class checks it and throws
     * UninitializedPropertyAccessException while it is null.
     */
    public ChangePasswordBinding binding;
    /**
     * Loading dialog shown while the login request runs. It is null until the first request and is
     * replaced on each new request, after the old one is dismissed.
     */
    public LoadingDialog progressDialog;
    /**
     * Stays null if the fragment had no activity in onViewCreated.
     */
    public GoogleSignInClient signInClient;

   /**
    * Shows a short toast and dismisses the loading dialog, but does neither when the fragment has
    * no context.
    */
   public static final void showToast(GoogleLoginFragment fragment, String message) {
     final Context context;
     var textToast = message;
     if ((context = fragment.getContext()) != null) {
       Toast.makeText(context, textToast, 0).show();
       var loadingDialog = fragment.progressDialog;
       if (loadingDialog != null) {
         loadingDialog.dismiss();
       }
     }
  }
  /**
   * Returns true, so code that checks the flag can tell this screen apart from the BaseFragment
   * default.
   */
  @Override public final boolean isGoogleLogin() {
    return true;
  }
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results for request code 9001 are handled; any other code does nothing beyond the super
    // call.
    if (requestCode == 9001) {
      Task<GoogleSignInAccount> googleSignInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
      Intrinsics.checkNotNullExpressionValue(googleSignInAccountTask,
          "getSignedInAccountFromIntent(...)");
      // If getResult throws, the catch below shows the login-failed toast and dismisses any
      // dialog.
      try {
        // getResult either returns the signed-in account or rethrows the task's failure as
        // ApiException.
        Object result = (GoogleSignInAccount) googleSignInAccountTask.getResult(ApiException.class);
        Context context;
        var account = (GoogleSignInAccount) result;
        if ((context = getContext()) != null) {
          String idToken;
          // A detached fragment or a null idToken ends the flow here silently.
          if ((idToken = account.getIdToken()) != null) {
            LoginWithGoogleInfo loginWithGoogleInfo;
            loginWithGoogleInfo = new LoginWithGoogleInfo(idToken);
            // The call is only created here; it is not sent until enqueue below, after the dialog
            // is up.
            Call<ResponseData> callback =
                ProfileProvider.getApiService(context).loginWithGoogle(loginWithGoogleInfo);
            var fragment = this;
            // The previous dialog is dismissed before the field is replaced, so two are never
            // stacked.
            var loadingDialog = fragment.progressDialog;
            if (loadingDialog != null) {
              loadingDialog.dismiss();
            }
            fragment.progressDialog =
                new LoadingDialog(context, 3);
            var loadingDialog2 = fragment.progressDialog;
            if (loadingDialog2 != null) {
              loadingDialog2.show();
            }
            // The login reply is handled by LoginCallback, built from this fragment.
            callback.enqueue(new LoginCallback(this));
          }
        }
      } catch (ApiException e) {
        // Sign-in failed; the user is told so.
        showToast(this, getString(2131952247));
      }
    }
  }
  /**
   * Inflates without attaching to container, since the fragment manager adds the returned root
   * itself.
   */
  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Binds the layout by hand. Each required child is looked up in turn, and i always holds
        // the ID being looked up, so the failure names the first missing view.
        View inflate = inflater.inflate(2131558527, container, false);
        int i = 2131362128;
        TextView firstTextView = (TextView) ViewBindings.findChildViewById(inflate, 2131362128);
        if (firstTextView != null) {
            i = 2131362180;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131362180);
            if (editText != null) {
                i = 2131362263;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362263);
                if (textView != null) {
                    i = 2131362276;
                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, 2131362276);
                    if (imageButton != null) {
                        i = 2131362356;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362356);
                        if (imageView != null) {
                            i = 2131362556;
                            // This view and two later ones are only checked for presence and are
                            // not kept in the binding.
                            if (((TextView) ViewBindings.findChildViewById(inflate, 2131362556)) != null) {
                                i = 2131362567;
                                EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, 2131362567);
                                if (editText2 != null) {
                                    i = 2131362598;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362598);
                                    if (textView2 != null) {
                                        i = 2131362748;
                                        if (((TextView) ViewBindings.findChildViewById(inflate, 2131362748)) != null) {
                                            i = 2131362842;
                                            if (((TextView) ViewBindings.findChildViewById(inflate, 2131362842)) != null) {
                                                i = 2131362886;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362886);
                                                if (textView3 != null) {
                                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                                    // The binding takes the root plus the eight kept
                                                    // children, in lookup order.
                                                    this.binding = new ChangePasswordBinding(root, firstTextView, editText, textView, imageButton, imageView, editText2, textView2, textView3);
                                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing EditText with ID
        // 2131362180 gives "Missing required view with ID: " followed by its resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    // Builds the sign-in options from the defaults plus this app's server client ID.
    Intrinsics.checkNotNullParameter(view, "view");super.onViewCreated(view, savedInstanceState);
    GoogleSignInOptions googleSignInOptions2 = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(getString(2131951994)).requestEmail().build();
    // getClient needs an activity, so a detached fragment skips it.
    FragmentActivity activity = getActivity();
    if (activity != null) {
      signInClient = GoogleSignIn.getClient(activity, googleSignInOptions2);
    }
    // The listeners below need the binding from onCreateView; each access repeats the null check.
    ChangePasswordBinding changePasswordBinding = this.binding;
    if (changePasswordBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    ((TextView) changePasswordBinding.fourthTextView)
        .setOnClickListener(new LoginClickListener(this,0));
    var changePasswordBinding2 = this.binding;
    if (changePasswordBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    ((ImageView) changePasswordBinding2.imageView)
        .setOnClickListener(new LoginClickListener(this,1));
        ChangePasswordBinding changePasswordBinding3 = this.binding;
        if (changePasswordBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) changePasswordBinding3.thirdTextView).setOnClickListener(new LoginClickListener(this,2));
        // secondTextView gets EmptyClickListener instead of one of the LoginClickListener kinds.
        ChangePasswordBinding changePasswordBinding4 = this.binding;
        if (changePasswordBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) changePasswordBinding4.secondTextView).setOnClickListener(new EmptyClickListener());
        ChangePasswordBinding changePasswordBinding5 = this.binding;
        if (changePasswordBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) changePasswordBinding5.firstTextView).setOnClickListener(new LoginClickListener(this,3));
        ChangePasswordBinding changePasswordBinding6 = this.binding;
        if (changePasswordBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageButton) changePasswordBinding6.imageButton).setOnClickListener(new LoginClickListener(this,4));
    }
}
