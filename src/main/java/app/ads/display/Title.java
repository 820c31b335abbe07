/*
 * Immutable title asset. Equality compares text and allows null, but hashCode calls text.hashCode,
 * so text must be non-null to be hashed. NativeAdBinder shows text as the ad header.
 */
package app.ads.display;

import kotlin.jvm.internal.Intrinsics;

public final class Title {
    public final String text;

    public Title(String text) {
        this.text = text;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Title)) {
            return false;
        }
        return Intrinsics.areEqual(this.text, ((Title) obj).text);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return new StringBuilder("Title(text=").append(this.text).append(')').toString();
    }
}
