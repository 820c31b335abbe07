/*
 * Timer task that, when it fires on the timer's own thread, posts an AdTask carrying the container
 * to the main looper, so the follow-up work runs on the UI thread.
 */
package app.ads.player;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

import app.ads.core.AdTask;

public final class ContainerTimeoutTask extends TimerTask {
    public long scheduledTime;
    public final BasicAdPlayerView container;

    public ContainerTimeoutTask(BasicAdPlayerView container2) {
        this.container = container2;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).post(new AdTask(this, 8, this.container));
    }
}
