/*
 * Immutable value holder for a native ad: title, description, logo, content, a video flag, a
 * call-to-action text and a link. NativeAdBinder reads these fields to fill the views, load the
 * logo and media, and attach the link to the call-to-action click. equals and hashCode cover all
 * seven fields, so ads with identical data are equal.
 */
package app.ads.banner;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAd2 {
    public final String title;
    public final String description;
    public final String logo;
    public final String content;
    public final boolean isVideo;
    public final String cta;
    public final String link;

    public NativeAd2(String title, String des, String logo, String content, boolean isVideo, String cta, String link) {
        this.title = title;
        this.description = des;
        this.logo = logo;
        this.content = content;
        this.isVideo = isVideo;
        this.cta = cta;
        this.link = link;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NativeAd2)) {
            return false;
        }
        NativeAd2 nativeAd2 = (NativeAd2) other;
        if (!Intrinsics.areEqual(this.title, nativeAd2.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, nativeAd2.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logo, nativeAd2.logo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, nativeAd2.content)) {
            return false;
        }
        if (this.isVideo != nativeAd2.isVideo) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cta, nativeAd2.cta)) {
            return false;
        }
        return Intrinsics.areEqual(this.link, nativeAd2.link);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the same 31-based chain over all seven fields, with isVideo counted as 1 or 0 and
        // link added last; for example, every string hash 1 and isVideo false give 32, 993, 30784,
        // 954304, 29583425 and finally 917086176.
        return this.link.hashCode() + (((((((((this.title.hashCode() * 31 + this.description.hashCode()) * 31) + this.logo.hashCode()) * 31) + this.content.hashCode()) * 31) + (this.isVideo ? 1 : 0)) * 31 + this.cta.hashCode()) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text begins with NativeAd( and labels description as des, following the constructor
        // parameter rather than the field name.
        StringBuilder sb = new StringBuilder("NativeAd(title=");
        sb.append(this.title);
        sb.append(", des=");
        sb.append(this.description);
        sb.append(", logo=");
        sb.append(this.logo);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", isVideo=");
        sb.append(this.isVideo);
        sb.append(", cta=");
        sb.append(this.cta);
        sb.append(", link=");
        return sb.append(this.link).append(')').toString();
    }
}
