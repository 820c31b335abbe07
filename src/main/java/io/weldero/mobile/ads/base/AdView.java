package io.weldero.mobile.ads.base;

import androidx.annotation.Keep;

/**
 * AdView is the base class for all Ad View.
 */
@Keep
public abstract class AdView {

    /**
     * Called when the View is started loading
     */
    public abstract void loading();

    /**
     * Called when an error occurs with View's data
     */
    public abstract void onError();

    /**
     *
     * Called to display advertising data
     *
     * @param data The data transfer entity that needs to be displayed
     */
    public abstract void fillView(Object data);
}
