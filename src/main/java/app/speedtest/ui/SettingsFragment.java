/*
 * Drives the settings screen. It inflates the layout, confirms that every required child view
 * exists and wraps the kept views in a SettingsBinding. It then restores the switches, schedule
 * time, unit selector and language label from AppSettings and attaches a MenuClickListener or
 * SettingsCheckedListener, each tagged with an integer, to every interactive view. Google sign-in
 * returns through onActivityResult, which sends the account's ID token through ProfileProvider's
 * API service while a LoadingDialog is shown. updateLoginState chooses between the login and
 * account panels from SpeedTestAppTQC.responseData. Two local-broadcast receivers live from
 * onViewCreated to onDestroyView, and binding is shared state that every view-updating method
 * needs.
 */
package app.speedtest.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.model.LanguageModelTQC;
import com.zalravex.solution.speed.test.model.LoginWithGoogleInfo;
import com.zalravex.solution.speed.test.model.ResponseData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import analytics.Analytics;
import app.speedtest.ProfileProvider;
import holder.FragmentHolder;
import prefs.AppSettings;
import common.LoadingDialog;
import common.LoginCallback;
import app.speedtest.signals.SettingsBinding;
import app.speedtest.dialog.DataUsageDialog;
import refs.FragmentRef;
import app.permission.dialog.PermissionCallbacks;
import kotlin.jvm.internal.Intrinsics;
import pub.devrel.easypermissions.EasyPermissions;
import app.util.AppUtils;
import retrofit2.Call;

/**
 * Implementing PermissionCallbacks lets this fragment be handed to EasyPermissions as the result
 * receiver in onRequestPermissionsResult. The two handlers it supplies, onPermissionsGranted and
 * onRationaleDeclined, both act on the VPN auto-connect setting and its switch.
 */
public final class SettingsFragment extends BaseFragment implements PermissionCallbacks {
    /**
     * The progress dialog shown while a Google sign-in exchange is in flight. onActivityResult
     * dismisses any earlier instance before replacing it, and showToast dismisses it when a
     * message is reported.
     */
    public LoadingDialog loadingDialog;
    /**
     * The data-usage dialog most recently opened by showOptionsDialog. onActivityResult writes the
     * outcome of request 1006 into this instance's limitEnabled flag, so whichever dialog this
     * field points to is the one that receives that result.
     */
    public DataUsageDialog dialog;

    /**
     * Registered in onViewCreated for the account_login_success local broadcast and unregistered
     * in onDestroyView. It shares its class with settingChangeReceiver, and the second constructor
     * argument (0 here, 1 there) is the only thing that tells the two apart.
     */
    public final  SettingsReceiver accountLoginReceiver = new SettingsReceiver(this, 0);

    /**
     * Assigned in onCreateView and read by onViewCreated, updateLoginState, applyUnitTheme,
     * onActivityResult and onRationaleDeclined. Each read is preceded by a null check that throws
     * UninitializedPropertyAccessException naming binding, so calling those methods before
     * onCreateView fails with a clear message.
     */
    public SettingsBinding binding;

    /**
     * Built in onViewCreated only when the fragment is attached to an activity. It requests both
     * an ID token and the email, and the ID token is what onActivityResult sends to the server.
     */
    public GoogleSignInClient signInClient;

    /**
     * Request code that onActivityResult matches to recognise the Google sign-in result. It has to
     * differ from 1005 and 1006, which the same method handles in separate branches; an equal
     * value would run both branches for one result.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * Listens for ACTION_CHANGE_SETTING_STATUS. refreshVpnStatus broadcasts that same action, so
     * this fragment receives its own VPN status notices for as long as its view exists.
     */
    public final SettingsReceiver settingChangeReceiver = new SettingsReceiver(this, 1);

    /**
     * Unregisters both receivers that onViewCreated registered, so they stop receiving broadcasts
     * once the view is gone. The unregistration is skipped when the fragment has no context at
     * this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Context ctx = getContext();
        if (ctx != null) {
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(settingChangeReceiver);
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(accountLoginReceiver);

        }
    }

    /**
     * The null checks throw for a null permissions or grantResults array before anything is
     * forwarded. After the superclass call, the result goes to EasyPermissions with this fragment
     * as the receiver.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions,       grantResults, this);
    }
    /**
     * Dispatches on request code. 1005 settles the VPN auto-connect setting, 1006 updates the open
     * data-usage dialog, and RC_SIGN_IN sends the signed-in account's ID token to the server. -1
     * is Activity.RESULT_OK throughout.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if(requestCode == 1005){
            // On RESULT_OK the VPN status is refreshed. On any other result, such as a cancel (0),
            // both the stored preference and the switch are turned off so that they agree.
            if(resultCode == -1){
                refreshVpnStatus();
            }else{
                // AppSettings.editor is shared static state. If it was never initialised,
                // Intrinsics throws UninitializedPropertyAccessException naming it. That call
                // always throws, so the throw null after it only satisfies Java's flow rules; the
                // same pattern guards binding everywhere below.
                if (AppSettings.editor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editor");
                    throw null;
                }
                // commit() writes synchronously, so the preference already reads false when the
                // switch changes on the next line.
                AppSettings.editor.putBoolean("TAG_SETTING_VPN_AUTO", false).commit();
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // setChecked fires the switch's OnCheckedChangeListener whenever the state
                // actually changes. Unchecking here therefore also runs the listener that
                // onViewCreated attached with tag 3.
                binding.vpnAutoSwitch.setChecked(false);
            }
        } else if (requestCode == 1006) {
            DataUsageDialog dataUsageDialog = this.dialog;
            if (dataUsageDialog != null) {
                // limitEnabled becomes true only for RESULT_OK (-1); any other code, including 0,
                // sets it false before the dialog redraws its limit views. If no dialog is open,
                // the result is dropped.
                dataUsageDialog.limitEnabled = resultCode == -1;
                dataUsageDialog.updateLimitViews();
            }
        }
        if (requestCode == RC_SIGN_IN) {
            // getSignedInAccountFromIntent wraps the returned Intent in a completed Task.
            // getResult(ApiException.class) below rethrows a sign-in failure as ApiException,
            // which sends control to the catch block.
            Task<GoogleSignInAccount> task =  GoogleSignIn.getSignedInAccountFromIntent(data);
            Intrinsics.checkNotNullExpressionValue(task, "getSignedInAccountFromIntent(...)");

            try {
                GoogleSignInAccount account = (GoogleSignInAccount) task.getResult(ApiException.class);
                Context ctx = getContext();
                // Nothing is sent when the fragment has no context or the account has no ID token.
                if (ctx != null) {
                    String idToken = account.getIdToken();
                    if (idToken != null) {
                        // The request body carries only the ID token, and the server side of
                        // loginWithGoogle works from that token.
                        LoginWithGoogleInfo request = new LoginWithGoogleInfo(idToken);
                        Call<ResponseData> loginCall = ProfileProvider.getApiService(ctx).loginWithGoogle(request);
                        // Any earlier loading dialog is dismissed before the new one is created,
                        // so repeated sign-ins never leave two progress dialogs on screen.
                        LoadingDialog loadingDialog = this.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        this.loadingDialog = new LoadingDialog(ctx, 3);
                        this.loadingDialog.show();

                        // enqueue runs the call in the background and returns at once.
                        // LoginCallback receives this fragment and the context, and the new
                        // loading dialog stays up until something dismisses it, such as showToast.
                        loginCall.enqueue(new LoginCallback(this, ctx, false));
                    }
                }
            } catch (ApiException e) {
                // Login thất bại

            }
        }
    }

    /**
     * Inflates the settings layout and checks one required child view per nesting level. The
     * binding is built and the root returned only when every lookup succeeds; otherwise control
     * falls out of the nest to the exception at the end.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(2131558526, container, false);
        // id is overwritten just before each lookup, so when one lookup fails the nest unwinds
        // with id naming exactly the missing view. For example, if the first two lookups succeed
        // and the third returns null, id still holds that third ID, and the final exception
        // reports that view's resource name.
        int id = 2131361929;
        // Views that get only a null test, like this one, must exist in the layout but are not
        // kept in the binding. Only the views stored in local variables are passed on.
        if ((TextView) ViewBindings.findChildViewById(view, 2131361929) != null) {
            id = 2131361942;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131361942) != null) {
                id = 2131361988;
                // actionView is fetched as a plain View, so any view type at that ID satisfies the
                // check.
                View actionView = ViewBindings.findChildViewById(view, 2131361988);
                if (actionView != null) {
                    id = 2131362015;
                    TextView actionText = (TextView) ViewBindings.findChildViewById(view, 2131362015);
                    if (actionText != null) {
                        id = 2131362064;
                        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362064) != null) {
                            id = 2131362070;
                            if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131362070) != null) {
                                id = 2131362071;
                                if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362071) != null) {
                                    id = 2131362075;
                                    RelativeLayout firstOptionLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362075);
                                    if (firstOptionLayout != null) {
                                        id = 2131362081;
                                        RelativeLayout secondOptionLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362081);
                                        if (secondOptionLayout != null) {
                                            id = 2131362088;
                                            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362088) != null) {
                                                id = 2131362089;
                                                if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131362089) != null) {
                                                    id = 2131362099;
                                                    RelativeLayout loginLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362099);
                                                    if (loginLayout != null) {
                                                        id = 2131362106;
                                                        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362106) != null) {
                                                            id = 2131362107;
                                                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131362107) != null) {
                                                                id = 2131362108;
                                                                ConstraintLayout accountLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362108);
                                                                if (accountLayout != null) {
                                                                    id = 2131362109;
                                                                    ConstraintLayout optionContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362109);
                                                                    if (optionContainer != null) {
                                                                        id = 2131362110;
                                                                        if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131362110) != null) {
                                                                            id = 2131362111;
                                                                            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362111) != null) {
                                                                                id = 2131362112;
                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131362112) != null) {
                                                                                    id = 2131362116;
                                                                                    RelativeLayout thirdOptionLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362116);
                                                                                    if (thirdOptionLayout != null) {
                                                                                        id = 2131362117;
                                                                                        if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131362117) != null) {
                                                                                            id = 2131362118;
                                                                                            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362118) != null) {
                                                                                                id = 2131362186;
                                                                                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362186) != null) {
                                                                                                id = 2131362276;
                                                                                                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362276);
                                                                                                if (imageButton != null) {
                                                                                                id = 2131362329;
                                                                                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362329) != null) {
                                                                                                id = 2131362330;
                                                                                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362330) != null) {
                                                                                                id = 2131362332;
                                                                                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362332) != null) {
                                                                                                id = 2131362333;
                                                                                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362333) != null) {
                                                                                                id = 2131362348;
                                                                                                ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362348);
                                                                                                if (firstIcon != null) {
                                                                                                id = 2131362350;
                                                                                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362350) != null) {
                                                                                                id = 2131362357;
                                                                                                ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362357);
                                                                                                if (secondIcon != null) {
                                                                                                id = 2131362366;
                                                                                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362366) != null) {
                                                                                                id = 2131362374;
                                                                                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362374) != null) {
                                                                                                id = 2131362375;
                                                                                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362375) != null) {
                                                                                                id = 2131362384;
                                                                                                ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362384);
                                                                                                if (thirdIcon != null) {
                                                                                                id = 2131362390;
                                                                                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362390) != null) {
                                                                                                id = 2131362411;
                                                                                                if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131362411) != null) {
                                                                                                id = 2131362556;
                                                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131362556) != null) {
                                                                                                id = 2131362653;
                                                                                                TextView infoText = (TextView) ViewBindings.findChildViewById(view, 2131362653);
                                                                                                if (infoText != null) {
                                                                                                id = 2131362696;
                                                                                                Switch dataMonitorSwitch = (Switch) ViewBindings.findChildViewById(view, 2131362696);
                                                                                                if (dataMonitorSwitch != null) {
                                                                                                id = 2131362700;
                                                                                                Switch dataWarningSwitch = (Switch) ViewBindings.findChildViewById(view, 2131362700);
                                                                                                if (dataWarningSwitch != null) {
                                                                                                id = 2131362701;
                                                                                                Switch monitorSwitch = (Switch) ViewBindings.findChildViewById(view, 2131362701);
                                                                                                if (monitorSwitch != null) {
                                                                                                id = 2131362697;
                                                                                                Switch scheduleSwitch = (Switch) ViewBindings.findChildViewById(view, 2131362697);
                                                                                                if (scheduleSwitch != null) {
                                                                                                id = 2131362698;
                                                                                                Switch vpnAutoSwitch = (Switch) ViewBindings.findChildViewById(view, 2131362698);
                                                                                                if (vpnAutoSwitch != null) {
                                                                                                id = 2131362748;
                                                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131362748) != null) {
                                                                                                id = 2131362774;
                                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362774) != null) {
                                                                                                id = 2131362775;
                                                                                                TextView firstLinkText = (TextView) ViewBindings.findChildViewById(view, 2131362775);
                                                                                                if (firstLinkText != null) {
                                                                                                id = 2131362813;
                                                                                                AppCompatTextView secondLinkText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362813);
                                                                                                if (secondLinkText != null) {
                                                                                                id = 2131362816;
                                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362816) != null) {
                                                                                                id = 2131362818;
                                                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131362818) != null) {
                                                                                                id = 2131362779;
                                                                                                TextView emailText = (TextView) ViewBindings.findChildViewById(view, 2131362779);
                                                                                                if (emailText != null) {
                                                                                                id = 2131362782;
                                                                                                AppCompatTextView unitSecondText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362782);
                                                                                                if (unitSecondText != null) {
                                                                                                id = 2131362847;
                                                                                                AppCompatTextView languageText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362847);
                                                                                                if (languageText != null) {
                                                                                                id = 2131362784;
                                                                                                AppCompatTextView unitThirdText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362784);
                                                                                                if (unitThirdText != null) {
                                                                                                id = 2131362785;
                                                                                                AppCompatTextView unitFirstText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362785);
                                                                                                if (unitFirstText != null) {
                                                                                                id = 2131362854;
                                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362854) != null) {
                                                                                                id = 2131362860;
                                                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131362860) != null) {
                                                                                                id = 2131362884;
                                                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131362884) != null) {
                                                                                                id = 2131362787;
                                                                                                TextView thirdLinkText = (TextView) ViewBindings.findChildViewById(view, 2131362787);
                                                                                                if (thirdLinkText != null) {
                                                                                                id = 2131362887;
                                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362887) != null) {
                                                                                                id = 2131362888;
                                                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131362888) != null) {
                                                                                                id = 2131362896;
                                                                                                AppCompatTextView scheduleTimeText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362896);
                                                                                                if (scheduleTimeText != null) {
                                                                                                id = 2131362792;
                                                                                                TextView versionText = (TextView) ViewBindings.findChildViewById(view, 2131362792);
                                                                                                if (versionText != null) {
                                                                                                id = 2131362906;
                                                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131362906) != null) {
                                                                                                id = 2131362907;
                                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362907) != null) {
                                                                                                // The root is cast to ConstraintLayout, so the
                                                                                                // layout's top-level element must be one or this
                                                                                                // line throws ClassCastException.
                                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                                // SettingsBinding takes its views by position.
                                                                                                // Several arguments share a type (five Switches,
                                                                                                // several TextViews and ImageViews), so a swapped
                                                                                                // pair would still compile but would wire the wrong
                                                                                                // view, and this order must follow the constructor
                                                                                                // exactly.
                                                                                                binding = new SettingsBinding(root, actionView, actionText, firstOptionLayout, secondOptionLayout, loginLayout, accountLayout, optionContainer, thirdOptionLayout, imageButton, firstIcon, secondIcon, thirdIcon, infoText, dataMonitorSwitch, dataWarningSwitch, monitorSwitch, scheduleSwitch, vpnAutoSwitch, firstLinkText, secondLinkText, emailText, unitSecondText, languageText, unitThirdText, unitFirstText, thirdLinkText, scheduleTimeText, versionText);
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
        // Every failed lookup reaches this line. getResourceName turns the numeric id left by the
        // last attempted lookup into its package:type/name form, which makes the message point at
        // the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Runs after onCreateView, so binding is set. It registers the receivers, builds the sign-in
     * client, restores each control from AppSettings and then attaches its listener.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Context ctx = getContext();
        if (ctx != null) {
            // Both receivers are registered on the app-local LocalBroadcastManager, so they see
            // only broadcasts sent through that manager within this process, such as the one
            // refreshVpnStatus sends.
            IntentFilter settingChangeFilter = new IntentFilter("ACTION_CHANGE_SETTING_STATUS");
            LocalBroadcastManager.getInstance(ctx).registerReceiver(settingChangeReceiver, settingChangeFilter);

            IntentFilter loginSuccessFilter = new IntentFilter("account_login_success");
            LocalBroadcastManager.getInstance(ctx).registerReceiver(accountLoginReceiver, loginSuccessFilter);

        }

        // The string resource is the server client id the ID token is requested for.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(2131951994)).requestEmail().build();
        // getActivity() is null when the fragment is detached, and in that case signInClient is
        // not created.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            signInClient = GoogleSignIn.getClient(activity, signInOptions);
        }


        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The version label is set from a fixed string here, not read from the package at runtime.
        binding.versionText.setText("1.2.8");

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each click listener receives this fragment and a distinct integer, and that integer is
        // the only thing that tells one listener from another. Keep each number paired with its
        // view when editing these lines.
        binding.imageButton.setOnClickListener(new MenuClickListener(this, 0));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.actionText.setOnClickListener(new MenuClickListener(this, 2));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.secondOptionLayout.setOnClickListener(new MenuClickListener(this, 5));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.firstOptionLayout.setOnClickListener(new MenuClickListener(this, 6));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.unitSecondText.setOnClickListener(new MenuClickListener(this, 7));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.unitFirstText.setOnClickListener(new MenuClickListener(this,
                8));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.unitThirdText.setOnClickListener(new MenuClickListener(this,
                9));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.optionContainer.setOnClickListener(new MenuClickListener(this,
                10));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.actionView.setOnClickListener(new MenuClickListener(this,
                12));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.thirdIcon.setOnClickListener(new MenuClickListener(this,
                13));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.firstLinkText.setOnClickListener(new MenuClickListener(this,
                11));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.thirdLinkText.setOnClickListener(new MenuClickListener(this, 14));

        // The login or account panel is chosen before the controls are restored, from whatever
        // session data is present at this moment.
        updateLoginState();

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The schedule switch defaults to on when the value was never saved, while the VPN,
        // data-monitor, data-warning and monitor switches below all default to off.
        boolean status = AppSettings.getBoolean("TAG_SETTING_ENABLE_SCHEDULE", true);
        // Each switch's checked state is restored before its listener is attached further down.
        // Restoring saved values therefore never fires the listeners; reordering these steps would
        // make every view creation act like a user toggle.
        binding.scheduleSwitch.setChecked(status);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        boolean autoConnect = AppSettings.getBoolean("TAG_SETTING_VPN_AUTO", false);
        binding.vpnAutoSwitch.setChecked(autoConnect);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        boolean dataMonitor = AppSettings.getBoolean("TAG_SETTING_DATA_MONITOR", false);
        binding.dataMonitorSwitch.setChecked(dataMonitor);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        boolean dataWarning = AppSettings.getBoolean("TAG_SETTING_ENABLE_DATA_WARNING", false);
        binding.dataWarningSwitch.setChecked(dataWarning);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The listeners share SettingsCheckedListener and differ only by index: 0 for data
        // warning, 1 for monitor, 2 for data monitor, 3 for VPN auto and 4 for schedule.
        binding.dataWarningSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this , 0));


        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        boolean terminal = AppSettings.getBoolean("TAG_SETTING_MONITOR", false);
        binding.monitorSwitch.setChecked(terminal);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.monitorSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this , 1));



        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.secondLinkText.setOnClickListener(new MenuClickListener(this,
                15));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.dataMonitorSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this , 2));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.thirdOptionLayout.setOnClickListener(new MenuClickListener(this,
                16));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.vpnAutoSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this , 3));

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.scheduleSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this , 4));



        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The hour is stored in 24-hour form and the minutes under the key spelled
        // TAG_SETTING_TIME_SCHEDULE_MINUS. With nothing saved, the defaults 8 and 0 render as
        // 08:00 AM.
        int hour = AppSettings.getPrefs().getInt("TAG_SETTING_TIME_SCHEDULE_HOUR", 8);
        int mins = AppSettings.getPrefs().getInt("TAG_SETTING_TIME_SCHEDULE_MINUS", 0);
        // Hours 0–11 are AM and 12–23 are PM. In the 12-hour value, hour % 12 of zero becomes 12:
        // hour 0 gives 12:00 AM, hour 12 gives 12:00 PM, and hour 13 with 5 minutes gives 01:05
        // PM.
        String tag = hour < 12 ? "AM" : "PM";
        String timeStr = String.format("%02d:%02d %s", (new Object[]{hour % 12 != 0 ? hour % 12 : 12, mins, tag}));
        binding.scheduleTimeText.setText(timeStr);

        if (AppSettings.settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }

        // applyUnitTheme writes the unit back, logs an analytics event and broadcasts
        // ACTION_RELOAD_DATA, so all three happen on every view creation even without user input.
        // With no saved unit, 0 highlights unitFirstText.
        applyUnitTheme(AppSettings.settings.getInt("TAG_SETTING_UNIT", 0));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The schedule time label gets listener tag 1, the one tag not used by the blocks above.
        binding.scheduleTimeText.setOnClickListener(new MenuClickListener(this, 1));
        ArrayList<LanguageModelTQC> list = new ArrayList();
        if (AppSettings.settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
        // AppSettings.settings is the shared preferences object, checked above the same way as
        // editor. A missing key yields "default".
        String savedLang =
                AppSettings.settings.getString("TAG_LANGUAGE", "default");
        // A null from getString is also treated as "default", so currentLang is never null for the
        // comparisons below.
        String currentLang = savedLang != null ? savedLang : "default";
        // Each entry is marked selected when its code equals currentLang. The 13 codes are
        // distinct, so at most one entry is marked; here the list is only searched to find the
        // current language's title.
        list.add(new LanguageModelTQC("default", 2131231250, Intrinsics.areEqual(currentLang, "default"), "Default", null, false));
        list.add(new LanguageModelTQC("en", 2131231251, Intrinsics.areEqual(currentLang, "en"), "English", null, false));
        list.add(new LanguageModelTQC("de", 2131231254, Intrinsics.areEqual(currentLang, "de"), "German", null, false));
        list.add(new LanguageModelTQC("es", 2131231252, Intrinsics.areEqual(currentLang, "es"), "Spanish", null, false));
        list.add(new LanguageModelTQC("fr", 2131231253, Intrinsics.areEqual(currentLang, "fr"), "French", null, false));
        list.add(new LanguageModelTQC("hi", 2131231255, Intrinsics.areEqual(currentLang, "hi"), "Hindi", null, false));
        list.add(new LanguageModelTQC("ja", 2131231257, Intrinsics.areEqual(currentLang, "ja"), "Japanese", null, false));
        list.add(new LanguageModelTQC("pt", 2131231258, Intrinsics.areEqual(currentLang, "pt"), "Portuguese", null, false));
        list.add(new LanguageModelTQC("tr", 2131231261, Intrinsics.areEqual(currentLang, "tr"), "Turkish", null, false));
        list.add(new LanguageModelTQC("it", 2131231256, Intrinsics.areEqual(currentLang, "it"), "Italian", null, false));
        list.add(new LanguageModelTQC("ko", 2131231260, Intrinsics.areEqual(currentLang, "ko"), "Korean", null, false));
        list.add(new LanguageModelTQC("ar", 2131231259, Intrinsics.areEqual(currentLang, "ar"), "Arabic", null, false));
        list.add(new LanguageModelTQC("vi", 2131231262, Intrinsics.areEqual(currentLang, "vi"), "Vietnamese", null, false));
        // Linear search for the first entry whose code equals currentLang. For example, a saved
        // "fr" stops at the fifth entry and yields "French".
        Iterator iterator = list.iterator();

        LanguageModelTQC found;
        while(true) {
            if (!iterator.hasNext()) {
                // Reached when the saved code is none of the 13. found stays null, and
                // languageText keeps the text given by the layout.
                found = null;
                break;
            }

            Object element = iterator.next();
            LanguageModelTQC it = (LanguageModelTQC)element;
            if (Intrinsics.areEqual(it.getLanguage(), currentLang)) {
                found = (LanguageModelTQC)element;
                break;
            }
        }

        LanguageModelTQC s = found;
        if (s != null) {
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.languageText.setText(s.getLanguageTitle());
        }

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The first and second icons get tags 3 and 4, completing the set of click tags 0–16
        // assigned in this method.
        binding.firstIcon.setOnClickListener(new MenuClickListener(this, 3));
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.secondIcon.setOnClickListener(new MenuClickListener( this, 4));
    }

    /**
     * Stores auto-connect as on and connects at once when AppUtils reports an open Wi-Fi network;
     * otherwise only the preference changes. Neither the granted list nor the request code affects
     * what happens.
     */
    @Override
    public void onPermissionsGranted(int requestCode,
                                     ArrayList perms) {
        if (AppSettings.editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            throw null;
        }
        // commit() saves the preference before the connection attempt, so anything reading
        // TAG_SETTING_VPN_AUTO during autoConnectVpn already sees true.
        AppSettings.editor.putBoolean("TAG_SETTING_VPN_AUTO", true).commit();
        Context ctx = getContext();
        if (ctx != null) {
            if (AppUtils.isOpenWifiConnected(ctx)) {
                SpeedTestAppTQC.instance.autoConnectVpn();
            }
        }

    }


    /**
     * Unchecks the VPN switch. Because setChecked fires the listener attached with tag 3 when the
     * state changes, that listener sees this change as well.
     */
    @Override
    public  void onRationaleDeclined(List perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.vpnAutoSwitch.setChecked(false);
    }

    /**
     * A null SpeedTestAppTQC.responseData means there is no session, so the login panel is shown
     * and the account panel hidden. Otherwise the account panel is shown with the user's email.
     * Exactly one of the two panels is left visible.
     */
    public void updateLoginState() {
        if (SpeedTestAppTQC.responseData == null) {
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.loginLayout.setVisibility(View.VISIBLE);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.accountLayout.setVisibility(View.GONE);
        } else  {


            // The shared static is read again into a local and rechecked, so the code below works
            // with one value even if the field changes in the meantime.
            ResponseData data = SpeedTestAppTQC.responseData;
            if(data != null) {
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.accountLayout.setVisibility(View.VISIBLE);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.loginLayout.setVisibility(View.GONE);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // getData() and getUser() are dereferenced directly, so a non-null responseData is
                // expected to carry both.
                String email = data.getData().getUser().getEmail();
                binding.emailText.setText(email);
            }

        }
    }


    /**
     * Called from onActivityResult after request 1005 returns RESULT_OK. It connects at once on an
     * open Wi-Fi network and then broadcasts ACTION_CHANGE_SETTING_STATUS. Without a context it
     * does nothing.
     */
    public void refreshVpnStatus() {
        Context ctx = getContext();
        if (ctx != null) {
            if (AppUtils.isOpenWifiConnected(ctx)) {
                SpeedTestAppTQC.instance.autoConnectVpn();
            }
            Intent intent = new Intent("ACTION_CHANGE_SETTING_STATUS");

            // LocalBroadcastManager.sendBroadcast queues delivery to the main thread, so
            // receivers, including this fragment's settingChangeReceiver, run after this method
            // returns.
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

        }

    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED. The method only reports the current grant state and
     * never requests the permission.
     */
    public static boolean hasNotificationPermission(Context context) {
        int result = ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS");
        return result == 0;
    }

    /**
     * Takes the fragment explicitly so that code holding a reference to it can report a message.
     * Toast duration 0 is LENGTH_SHORT. Besides the toast it dismisses the sign-in loading dialog,
     * and it does neither when the fragment has lost its context.
     */
    public static void showToast(SettingsFragment settingsFragment, String message) {
        Context ctx = settingsFragment.getContext();
        if (ctx!= null) {
            Toast.makeText(ctx, message, 0).show();

            LoadingDialog loadingDialog = settingsFragment.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Opens a fresh data-usage dialog each time and returns without doing anything when there is
     * no context.
     */
    public void showOptionsDialog() {
        Context ctx = getContext();
        if (ctx == null) return;

        // The previous dialog is dismissed first, so at most one stays on screen and the dialog
        // field always points at the visible one, which is where onActivityResult delivers result
        // 1006.
        if (this.dialog != null) {
            dialog.dismiss();
        }

        this.dialog = new DataUsageDialog(ctx);

        // warningGb and limitGb are both reset to 1 every time the dialog opens; values from an
        // earlier dialog are not carried over.
        this.dialog.warningGb = 1L;
        this.dialog.limitGb = 1L;
        
        // Both hooks receive this fragment, with tags 6 and 5, and they are the only fields here
        // linking the dialog back to the fragment.
        this.dialog.vpnPrompt = new FragmentHolder(this, 6);
        this.dialog.notifier = new FragmentRef(this, 5);
        if (this.dialog != null) {
            this.dialog.show();
        }
    }

    /**
     * Stores the unit, logs action_setting_unit_<unit> (for example action_setting_unit_1), then
     * highlights one of three unit labels. 0 selects unitFirstText, 1 selects unitSecondText, and
     * any other value, whether 2 or something out of range such as -1, selects unitThirdText.
     */
    public void applyUnitTheme( int unit) {
        if (AppSettings.editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            throw null;
        }

        // The write is committed synchronously before the broadcast at the end, so any
        // ACTION_RELOAD_DATA receiver that reads TAG_SETTING_UNIT sees the new value.
        AppSettings.editor.putInt("TAG_SETTING_UNIT", unit).commit();
        Analytics.logEvent("action_setting_unit_" + unit);
        switch (unit) {
            // In each case the selected label gets the highlight background and the selected text
            // colour, and the other two get no background and the plain colour. A new unit needs
            // all six settings so that no earlier highlight is left behind.
            case 0:
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.unitSecondText.setBackground((Drawable)null);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.unitFirstText.setBackgroundResource(2131231056);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.unitThirdText.setBackground((Drawable)null);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.unitFirstText.setTextColor(ResourcesCompat.getColor(getResources(), 2131100599, null));
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.unitSecondText.setTextColor(ResourcesCompat.getColor(getResources(), 2131099772, null));
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.unitThirdText.setTextColor(ResourcesCompat.getColor(getResources(), 2131099772, null));
                break;
            case 1:
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.unitSecondText.setBackgroundResource(2131231056);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.unitFirstText.setBackground((Drawable)null);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.unitThirdText.setBackground((Drawable)null);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.unitFirstText.setTextColor(ResourcesCompat.getColor(getResources(), 2131099772, null));
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.unitSecondText.setTextColor(ResourcesCompat.getColor(getResources(), 2131100599, null));
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.unitThirdText.setTextColor(ResourcesCompat.getColor(getResources(), 2131099772, null));
                break;
            // Because this is default and not case 2, every unit other than 0 and 1 highlights the
            // third label.
            default:
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.unitSecondText.setBackground((Drawable)null);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.unitFirstText.setBackground((Drawable)null);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.unitThirdText.setBackgroundResource(2131231056);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.unitFirstText.setTextColor(ResourcesCompat.getColor(getResources(), 2131099772, null));
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.unitSecondText.setTextColor(ResourcesCompat.getColor(getResources(), 2131099772, null));
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.unitThirdText.setTextColor(ResourcesCompat.getColor(getResources(), 2131100599, null));
        }

        // The reload broadcast goes out last, after the labels are updated. It is skipped when the
        // fragment has no context.
        Context ctx = getContext();
        if (ctx != null) {
            LocalBroadcastManager.getInstance(ctx).sendBroadcast( (new Intent("ACTION_RELOAD_DATA")));

        }


    }


}
