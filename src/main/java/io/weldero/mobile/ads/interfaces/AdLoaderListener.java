/*
 * Callback for one ad load: onLoaded on success, onError with the failing ErrorCode otherwise.
 */
package io.weldero.mobile.ads.interfaces;

import androidx.annotation.Keep;

import io.weldero.mobile.ads.model.ErrorCode;

@Keep
public interface AdLoaderListener {

    void onLoaded();

    void onError(ErrorCode error);

}
