// Stand-in for Google's User Messaging Platform (UMP) consent SDK: the consent form, which never shows here.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
