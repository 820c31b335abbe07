/*
 * Immutable value holder for a banner ad's title, logo, content and link, with field-wise
 * equality, a matching hash and a readable text form. Two instances are equal when all four
 * strings match, so ads built from the same data can be used interchangeably in sets or as map
 * keys.
 */
package app.ads.banner;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAd {
    public final String title;
    public final String logo;
    public final String content;
    public final String link;

    public BannerAd(String title, String logo, String content, String link) {
        this.title = title;
        this.logo = logo;
        this.content = content;
        this.link = link;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BannerAd)) {
            return false;
        }
        BannerAd bannerAd = (BannerAd) other;
        if (!Intrinsics.areEqual(this.title, bannerAd.title) || !Intrinsics.areEqual(this.logo, bannerAd.logo) || !Intrinsics.areEqual(this.content, bannerAd.content) || !Intrinsics.areEqual(this.link, bannerAd.link)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the four string hashes as ((title*31 + logo)*31 + content)*31 + link, with int
        // wraparound; for example, hashes 1, 2, 3 and 4 give ((31+2)*31+3)*31+4 = 31810.
        return this.link.hashCode() + ((((this.title.hashCode() * 31 + this.logo.hashCode()) * 31) + this.content.hashCode()) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("BannerAd(title=");
        sb.append(this.title);
        sb.append(", logo=");
        sb.append(this.logo);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", link=");
        return sb.append(this.link).append(')').toString();
    }
}
