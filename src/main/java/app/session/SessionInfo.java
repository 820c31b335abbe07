/*
 * Holds one session's data: its ID, the first session's ID, its index, an event time in
 * microseconds, a data collection status and an installation ID. equals, hashCode and toString
 * cover all six fields.
 */
package app.session;

import runtime.KotlinChecks;
import text.StringUtils;
import util.FileNameUtil;

public final class SessionInfo {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long eventTimestampUs;
    public final DataCollectionStatus dataCollectionStatus;
    /**
     * Starts as an empty string and is the only mutable field. Changing it changes equals and
     * hashCode, so an instance already used as a hash key should not be changed.
     */
    public String firebaseInstallationId;

    public SessionInfo(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs, DataCollectionStatus dataCollectionStatus) {
        // Only the two IDs are checked here. hashCode calls dataCollectionStatus.hashCode, so a
        // null status throws there instead.
        KotlinChecks.checkNotNullParameter(sessionId, "sessionId");
        KotlinChecks.checkNotNullParameter(firstSessionId, "firstSessionId");
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
        this.dataCollectionStatus = dataCollectionStatus;
        this.firebaseInstallationId = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionInfo)) {
            return false;
        }
        SessionInfo sessionInfo = (SessionInfo) obj;
        if (!KotlinChecks.areEqual(this.sessionId, sessionInfo.sessionId)) {
            return false;
        }
        if (!KotlinChecks.areEqual(this.firstSessionId, sessionInfo.firstSessionId)) {
            return false;
        }
        if (this.sessionIndex != sessionInfo.sessionIndex) {
            return false;
        }
        if (this.eventTimestampUs != sessionInfo.eventTimestampUs) {
            return false;
        }
        if (!KotlinChecks.areEqual(this.dataCollectionStatus, sessionInfo.dataCollectionStatus)) {
            return false;
        }
        // The installation ID is compared last, and it takes part like the five fields fixed at
        // construction.
        if (KotlinChecks.areEqual(this.firebaseInstallationId, sessionInfo.firebaseInstallationId)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31. The long timestamp becomes an
        // int by XOR of its halves; for example, 2^32 + 5 folds to 1 ^ 5 = 4.
        int e = (FileNameUtil.mixHash(this.sessionId.hashCode() * 31, 31, this.firstSessionId) + this.sessionIndex) * 31;
        long j = this.eventTimestampUs;
        return this.firebaseInstallationId.hashCode() + ((this.dataCollectionStatus.hashCode() + ((e + ((int) (j ^ (j >>> 32)))) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SessionInfo(sessionId=");
        sb.append(this.sessionId);
        sb.append(", firstSessionId=");
        sb.append(this.firstSessionId);
        sb.append(", sessionIndex=");
        sb.append(this.sessionIndex);
        sb.append(", eventTimestampUs=");
        sb.append(this.eventTimestampUs);
        sb.append(", dataCollectionStatus=");
        sb.append(this.dataCollectionStatus);
        sb.append(", firebaseInstallationId=");
        // The installation ID and the closing ')' are passed to StringUtils.finishWith, whose
        // result is returned.
        return StringUtils.finishWith(sb, this.firebaseInstallationId, ')');
    }
}
