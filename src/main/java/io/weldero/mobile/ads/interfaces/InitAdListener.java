/*
 * Callback for SDK start-up: onDone once set-up is finished, onError with an ErrorCode if it
 * fails.
 */
package io.weldero.mobile.ads.interfaces;

import androidx.annotation.Keep;

import io.weldero.mobile.ads.model.ErrorCode;

@Keep
public interface InitAdListener {

    void onDone();

    void onError(ErrorCode error);

}
