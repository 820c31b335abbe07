package app.speedtest.dialog;

import kotlin.jvm.internal.Intrinsics;

import prefs.AppSettings;
import holder.FragmentHolder;

import com.bumptech.glide.c_2;
import com.zalravex.solution.speed.test.activity.PrivacyActivityTQC;
import app.speedtest.ui.ConnectFragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Shared listener for PromptDialog buttons. Mode 0 opens the privacy activity and leaves the
 * dialog open, mode 1 only dismisses, and any other mode accepts and connects.
 */
public final class VpnPromptClickListener implements View.OnClickListener {
   public final int mode;
   public final PromptDialog dialog;

   public VpnPromptClickListener(PromptDialog dialog, int mode) {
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
         current.getContext().startActivity(new Intent(current.getContext(), PrivacyActivityTQC.class));
         return;
      case 1:
         Intrinsics.checkNotNullParameter(current, "this$0");
         current.dismiss();
         return;
      default:
         // If no listener is set, the click only dismisses. Otherwise, acceptance is committed
         // before the connection starts.
         Intrinsics.checkNotNullParameter(current, "this$0");
         ((PromptDialog)current).dismiss();
         holder = (FragmentHolder)((PromptDialog)current).listener;
         if(holder != null) {
            SharedPreferences.Editor editor = AppSettings.editor;
            if(editor == null) {
               Intrinsics.throwUninitializedPropertyAccessException("editor");
               throw null;
            }

            editor.putBoolean("TAG_VPN_SAVE_ACCEPT_URL", true).commit();
            c_2.q("use_vpn");
            ((ConnectFragment)holder.fragment).startVpnConnection();
            return;
         }
      }
   }
}
