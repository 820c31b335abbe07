/*
 * Immutable video asset holding a VAST value that NativeAdBinder sends either as a tag URL or as
 * an inline response. equals tolerates a null vastTag, but hashCode requires a non-null one.
 */
package app.ads.display;

import kotlin.jvm.internal.Intrinsics;

public final class Video {
    public final String vastTag;

    public Video(String vastTag) {
        this.vastTag = vastTag;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Video)) {
            return false;
        }
        return Intrinsics.areEqual(this.vastTag, ((Video) obj).vastTag);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.vastTag.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return new StringBuilder("Video(vasttag=").append(this.vastTag).append(')').toString();
    }
}
