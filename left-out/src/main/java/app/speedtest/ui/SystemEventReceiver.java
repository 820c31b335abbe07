/*
 * Routes a broadcast by the kind chosen at construction. Kind 0 ignores it. Kind 1 holds the lock
 * on b3.h_2.b while it clears b3.h_2.c and b3.h_2.d and logs through b3.i_2, then calls v4.b.x
 * with the context outside the lock. Any other kind reacts only to the HDMI audio plug action and
 * records the plug state in ez.d.
 */
package app.speedtest.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.ez;

public final class SystemEventReceiver extends BroadcastReceiver {
    public final int kind;

    public SystemEventReceiver(int kind) {
        this.kind = kind;
    }

    private final void handleIntent(Context context, Intent intent) {}

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                synchronized (b3.h_2.b) {
                    b3.h_2.c = false;
                    b3.h_2.d = false;
                    b3.i_2.i("Ad debug logging enablement is out of date.");
                }
                v4.b.x(context);
                return;
            default:
                if (!"android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
                    return;
                }
                // -1 marks a missing extra; it and any state other than 0 or 1 leave ez.d
                // unchanged.
                int intExtra = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                if (intExtra == 0) {
                    ez.d = 1;
                    return;
                } else {
                    if (intExtra == 1) {
                        ez.d = 2;
                        return;
                    }
                    return;
                }
        }
    }
}
