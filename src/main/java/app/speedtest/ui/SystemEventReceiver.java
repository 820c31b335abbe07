/*
 * Broadcast receiver with a kind fixed at construction. onReceive returns for kind 0 and does
 * nothing for any other kind, so every broadcast is ignored.
 */
package app.speedtest.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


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
        }
    }
}
