/*
 * Immutable value holder for a full-screen ad: title, logo, a time value, content, a video flag
 * and a link. equals, hashCode and toString all cover the six fields in declaration order, so two
 * instances built from the same data are equal and hash alike.
 */
package app.ads.banner;

import kotlin.jvm.internal.Intrinsics;

public final class FullScreenAd {
    public final String title;
    public final String logo;
    public final long time;
    public final String content;
    public final boolean isVideo;
    public final String link;

    public FullScreenAd(String title, String logo, long time, String content, boolean isVideo, String link) {
        this.title = title;
        this.logo = logo;
        this.time = time;
        this.content = content;
        this.isVideo = isVideo;
        this.link = link;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FullScreenAd)) {
            return false;
        }
        FullScreenAd fullScreenAd = (FullScreenAd) other;
        if (!Intrinsics.areEqual(this.title, fullScreenAd.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logo, fullScreenAd.logo)) {
            return false;
        }
        if (this.time != fullScreenAd.time) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, fullScreenAd.content)) {
            return false;
        }
        if (this.isVideo != fullScreenAd.isVideo) {
            return false;
        }
        // areEqual treats two nulls as equal, so the string comparisons accept null fields, while
        // the long and the boolean are compared directly.
        return Intrinsics.areEqual(this.link, fullScreenAd.link);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long timeValue = this.time;
        // Folds the long time into an int as (int)(time ^ (time >>> 32)), which gives 5 for 5 and
        // 1 for 1L<<32, counts isVideo as 1 or 0, then chains every field with the multiplier 31,
        // so link is added last without being multiplied.
        return this.link.hashCode() + (((((((this.title.hashCode() * 31 + this.logo.hashCode()) * 31) + ((int) (timeValue ^ (timeValue >>> 32)))) * 31 + this.content.hashCode()) * 31) + (this.isVideo ? 1 : 0)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("FullScreenAd(title=");
        sb.append(this.title);
        sb.append(", logo=");
        sb.append(this.logo);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", isVideo=");
        sb.append(this.isVideo);
        sb.append(", link=");
        return sb.append(this.link).append(')').toString();
    }
}
