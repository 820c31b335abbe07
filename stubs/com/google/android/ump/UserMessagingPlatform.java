// Stand-in for Google's User Messaging Platform (UMP) consent SDK: consent is not required here, so no form is loaded.
package com.google.android.ump;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
