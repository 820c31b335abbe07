package app.speedtest.ui;

import android.accounts.Account;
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

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.zalravex.solution.speed.test.model.LoginWithGoogleInfo;
import com.zalravex.solution.speed.test.model.ResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.database.DependencyProvider;
import app.speedtest.ProfileProvider;
import app.speedtest.common.LoadingDialog;
import app.speedtest.common.SingleTextBinding;
import app.speedtest.views.ChangePasswordBinding;

/**
 * Google sign-in screen. onViewCreated builds the sign-in client and wires the clicks.
 * onActivityResult takes the signed-in account and posts its ID token to the login API.
 */
public final class GoogleLoginFragment extends BaseFragment {
    public final r6.i_2 loadingDialogProvider = s7.a_2.k(new DependencyProvider(this,5));
    public ChangePasswordBinding binding;
    public LoadingDialog progressDialog;
    public p3.a_2 signInClient;

   /**
    * Static so callbacks can pass the fragment in. Once the fragment has no context, it neither
    * shows the toast nor dismisses the dialog, so the dialog can stay open.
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
  @Override public final boolean isGoogleLogin() {
    return true;
  }
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results carrying request code 9001 are handled. The sign-in launch must use the same
    // code or its result is ignored.
    if (requestCode == 9001) {
      Task<GoogleSignInAccount> googleSignInAccountTask = K4.d0_2.n(data);
      F6.i_2.e(googleSignInAccountTask,
          "getSignedInAccountFromIntent(...)");
      // If getResult throws, the catch below swallows it. The user then gets no toast and no
      // dialog change.
      try {
        Object result = (GoogleSignInAccount) googleSignInAccountTask.getResult(com.google.android.gms.common.api.h_2.class);
        Context context;
        var account = (GoogleSignInAccount) result;
        if ((context = getContext()) != null) {
          String idToken;
          // A detached fragment or a null account.f ends the flow here silently.
          if ((idToken = account.f) != null) {
            LoginWithGoogleInfo loginWithGoogleInfo;
            loginWithGoogleInfo = new LoginWithGoogleInfo(idToken);
            A7.c_2<ResponseData> callback =
                ProfileProvider.getApiService().loginWithGoogle(loginWithGoogleInfo);
            var fragment = this;
            // Any dialog already showing is dismissed before the field is replaced, so no dialog
            // is left on screen without a reference to it.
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
            // The login reply is handled by SingleTextBinding, built from this fragment and the
            // same context.
            callback.r(new SingleTextBinding(this,5,context));
          }
        }
      } catch (com.google.android.gms.common.api.h_2 e) {
        // Sign-in failed; the result is ignored.
      }
    }
  }
  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        F6.i_2.f(inflater, "inflater");
        // The required views are looked up in order. i always holds the ID being checked, so the
        // exception names the first one missing.
        View inflate = inflater.inflate(2131558527, container, false);
        int i = 2131362128;
        TextView firstTextView = (TextView) K4.d0_2.k(2131362128, inflate);
        if (firstTextView != null) {
            i = 2131362180;
            EditText editText = (EditText) K4.d0_2.k(2131362180, inflate);
            if (editText != null) {
                i = 2131362263;
                TextView textView = (TextView) K4.d0_2.k(2131362263, inflate);
                if (textView != null) {
                    i = 2131362276;
                    ImageButton imageButton = (ImageButton) K4.d0_2.k(2131362276, inflate);
                    if (imageButton != null) {
                        i = 2131362356;
                        ImageView imageView = (ImageView) K4.d0_2.k(2131362356, inflate);
                        if (imageView != null) {
                            i = 2131362556;
                            // Some views are only checked for presence and are not kept in the
                            // binding.
                            if (((TextView) K4.d0_2.k(2131362556, inflate)) != null) {
                                i = 2131362567;
                                EditText editText2 = (EditText) K4.d0_2.k(2131362567, inflate);
                                if (editText2 != null) {
                                    i = 2131362598;
                                    TextView textView2 = (TextView) K4.d0_2.k(2131362598, inflate);
                                    if (textView2 != null) {
                                        i = 2131362748;
                                        if (((TextView) K4.d0_2.k(2131362748, inflate)) != null) {
                                            i = 2131362842;
                                            if (((TextView) K4.d0_2.k(2131362842, inflate)) != null) {
                                                i = 2131362886;
                                                TextView textView3 = (TextView) K4.d0_2.k(2131362886, inflate);
                                                if (textView3 != null) {
                                                    // Reached only when all eleven lookups found their
                                                    // view.
                                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                                    this.binding = new ChangePasswordBinding(root, firstTextView, editText, textView, imageButton, imageView, editText2, textView2, textView3);
                                                    F6.i_2.e(root, "getRoot(...)");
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
        // Any null lookup means the layout and these IDs disagree. Failing here is immediate,
        // rather than a later null dereference.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    // Copies scopes, account and the other fields out of GoogleSignInOptions.o, so the options can
    // be rebuilt below with this app's server client ID.
    F6.i_2.f(view, "view");super.onViewCreated(view, savedInstanceState);GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.o;
    Set<Scope> addedScopes = new HashSet<>();
    com.google.android.gms.common.internal.G_2.i(googleSignInOptions);
    addedScopes.addAll(googleSignInOptions.e);
    String str = googleSignInOptions.j;
    Account account = googleSignInOptions.f;
    String str2 = googleSignInOptions.k;
    HashMap optionsMap = GoogleSignInOptions.f(googleSignInOptions.l);
    String str3 = googleSignInOptions.m;
    String clientId = getString(2131951994);
    com.google.android.gms.common.internal.G_2.e(clientId);
    // Fails if the base options already carry a different server client ID. No ID, or the same
    // one, passes.
    com.google.android.gms.common.internal.G_2.a("two different server client ids provided", str == null || str.equals(clientId));
    addedScopes.add(GoogleSignInOptions.p);
    addedScopes.add(GoogleSignInOptions.q);
    // r is dropped only when s is present. Adding r after this check would let both remain.
    if (addedScopes.contains(GoogleSignInOptions.s)) {
        Scope scope = GoogleSignInOptions.r;
        if (addedScopes.contains(scope)) {
            addedScopes.remove(scope);
        }
    }
    // q is ensured unless an account is set and no scopes remain.
    if (account != null && addedScopes.isEmpty()) {
    } else {
        addedScopes.add(GoogleSignInOptions.q);
    }
    // clientId fills the slot of the base server client ID (str), which the check above allowed.
    GoogleSignInOptions googleSignInOptions2 = new GoogleSignInOptions(3, new ArrayList(addedScopes), account, true, googleSignInOptions.h, googleSignInOptions.i, clientId, str2, optionsMap, str3);
    androidx.fragment.app.M_2 activity = getActivity();
    // With no activity, signInClient stays unset, and the sign-in click must cope with that.
    if (activity != null) {
      signInClient = K4.d0_2.l(activity, googleSignInOptions2);
    }
    // binding is set only in onCreateView, so each read checks it and throws if it is null.
    // Handlers by index are 0 fourthTextView, 1 imageView, 2 thirdTextView, 3 firstTextView and 4
    // imageButton. secondTextView gets an EmptyClickListener.
    ChangePasswordBinding changePasswordBinding = this.binding;
    if (changePasswordBinding == null) {
      F6.i_2.m("binding");
      throw null;
    }
    ((TextView) changePasswordBinding.fourthTextView)
        .setOnClickListener(new LoginClickListener(this,0));
    var changePasswordBinding2 = this.binding;
    if (changePasswordBinding2 == null) {
      F6.i_2.m("binding");
      throw null;
    }
    ((ImageView) changePasswordBinding2.imageView)
        .setOnClickListener(new LoginClickListener(this,1));
        ChangePasswordBinding changePasswordBinding3 = this.binding;
        if (changePasswordBinding3 == null) {
            F6.i_2.m("binding");
            throw null;
        }
        ((TextView) changePasswordBinding3.thirdTextView).setOnClickListener(new LoginClickListener(this,2));
        ChangePasswordBinding changePasswordBinding4 = this.binding;
        if (changePasswordBinding4 == null) {
            F6.i_2.m("binding");
            throw null;
        }
        ((TextView) changePasswordBinding4.secondTextView).setOnClickListener(new EmptyClickListener());
        ChangePasswordBinding changePasswordBinding5 = this.binding;
        if (changePasswordBinding5 == null) {
            F6.i_2.m("binding");
            throw null;
        }
        ((TextView) changePasswordBinding5.firstTextView).setOnClickListener(new LoginClickListener(this,3));
        ChangePasswordBinding changePasswordBinding6 = this.binding;
        if (changePasswordBinding6 == null) {
            F6.i_2.m("binding");
            throw null;
        }
        ((ImageButton) changePasswordBinding6.imageButton).setOnClickListener(new LoginClickListener(this,4));
    }
}
