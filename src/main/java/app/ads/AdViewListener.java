/*
 * Callbacks for an ad being shown, its root view becoming ready, and closing.
 */
package app.ads;

import android.view.View;

public interface AdViewListener {
    void onAdShown();

    void onViewReady(View rootView);

    void onClose();
}
