// Stand-in for the Google Mobile Ads SDK (play-services-ads): the status passed to the init listener (no adapters here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
