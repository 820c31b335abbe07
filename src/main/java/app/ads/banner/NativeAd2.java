package app.ads.banner;

import runtime.KotlinChecks;
import text.StringUtils;
import util.FileNameUtil;

/**
 * Value holder for a native ad. equals covers all seven fields with null-tolerant string checks.
 */
public final class NativeAd2 {
    public final String title;
    public final String description;
    public final String logo;
    public final String content;
    public final boolean isVideo;
    public final String cta;
    public final String link;

    /**
     * The parameter des is stored as description.
     */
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
        if (!KotlinChecks.areEqual(this.title, nativeAd2.title)) {
            return false;
        }
        if (!KotlinChecks.areEqual(this.description, nativeAd2.description)) {
            return false;
        }
        if (!KotlinChecks.areEqual(this.logo, nativeAd2.logo)) {
            return false;
        }
        if (!KotlinChecks.areEqual(this.content, nativeAd2.content)) {
            return false;
        }
        if (this.isVideo != nativeAd2.isVideo) {
            return false;
        }
        if (!KotlinChecks.areEqual(this.cta, nativeAd2.cta)) {
            return false;
        }
        return KotlinChecks.areEqual(this.link, nativeAd2.link);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // title and link must be non-null because their hashCode is called directly. isVideo adds
        // 1 before the next multiply by 31.
        return this.link.hashCode() + FileNameUtil.combineHash((FileNameUtil.combineHash(FileNameUtil.combineHash(FileNameUtil.combineHash(this.title.hashCode() * 31, 31, this.description), 31, this.logo), 31, this.content) + (this.isVideo ? 1 : 0)) * 31, 31, this.cta);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The output labels the class NativeAd and description as des, so log parsers expecting
        // class or field names won't match.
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
        return StringUtils.appendClose(sb, this.link, ')');
    }
}
