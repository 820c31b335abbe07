package app.listeners;

import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.model.ErrorCode;

/**
 * Load listener of the usage monitor's native ad (kind 5). The fragment shows the ad later with
 * loadAndShow, so the load result is not acted on here.
 */
public final class FragmentHolder implements AdLoaderListener {
    public final Object fragment;
    public final int kind;

    public FragmentHolder(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onError(ErrorCode error) {
    }
}
