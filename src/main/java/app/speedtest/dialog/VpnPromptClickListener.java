/*
 * Routes InfoDialog button clicks by mode. The accept path, taken only when the dialog's listener
 * is set, stores TAG_VPN_SAVE_ACCEPT_URL as true, logs use_vpn and calls startVpnConnection on the
 * holder's ConnectFragment.
 */
package app.speedtest.dialog;

import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;

import prefs.AppSettings;
import holder.FragmentHolder;

import com.zalravex.solution.speed.test.activity.PrivacyActivityTQC;
import app.speedtest.ui.ConnectFragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Shared listener for InfoDialog buttons. Mode 0 opens the privacy activity and leaves the
 * dialog open, mode 1 only dismisses, and any other mode accepts and connects.
 */
public final class VpnPromptClickListener implements View.OnClickListener {
   public final int mode;
   public final InfoDialog dialog;

   public VpnPromptClickListener(InfoDialog dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      BaseDialog current = this.dialog;
      FragmentHolder holder;
      switch(this.mode) {
      case 0:
         Intrinsics.checkNotNullParameter(current, "this$0");
         // Uses the dialog's own context both to build the Intent and to launch it.
         current.getContext().startActivity(new Intent(current.getContext(), PrivacyActivityTQC.class));
         return;
      case 1:
         Intrinsics.checkNotNullParameter(current, "this$0");
         current.dismiss();
         return;
      default:
         Intrinsics.checkNotNullParameter(current, "this$0");
         ((InfoDialog)current).dismiss();
         // With no listener the dialog is still dismissed, but nothing is saved, logged or
         // started.
         holder = (FragmentHolder)((InfoDialog)current).listener;
         if(holder != null) {
            SharedPreferences.Editor editor = AppSettings.editor;
            if(editor == null) {
               Intrinsics.throwUninitializedPropertyAccessException("editor");
               throw null;
            }

            // The flag is committed before the connection starts, so it is stored even if
            // startVpnConnection throws.
            editor.putBoolean("TAG_VPN_SAVE_ACCEPT_URL", true).commit();
            Analytics.logEvent("use_vpn");
            ((ConnectFragment)holder.fragment).startVpnConnection();
            return;
         }
      }
   }
}
