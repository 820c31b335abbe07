// Stand-in for the Google Mobile Ads SDK (play-services-ads): told when initialisation is complete.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
