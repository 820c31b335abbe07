package listeners;

import app.ads3.TqcLogger;

/**
 * Receives the outcome of each ad report that EventReporter sends (kind 1): it logs the answer.
 */
public final class AdShowedListener2 {
    public final int kind;

    public AdShowedListener2(int kind) {
        this.kind = kind;
    }

    public void onReportSent(String payload, int status, Exception error) {
        if (error != null) {
            TqcLogger.logSecondary("report failed : " + error + " : " + payload);
        } else {
            TqcLogger.logSecondary("report " + status + " : " + payload);
        }
    }
}
