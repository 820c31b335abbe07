/*
 * Holds the identifying strings attached to each ad report, as a value object with value-based
 * equals, hashCode and toString. A trailing int mask lets callers omit optional fields, which the
 * constructor turns into null or an empty configId before it null-checks the required ones. The
 * platform is fixed to Android and takes part in comparison, hashing and printing, but it is not
 * stored as a field.
 */
package app.report;

import kotlin.jvm.internal.Intrinsics;


public final class AdDimensions {
    public final String adId;
    public final String adSource;
    public final String appId;
    public final String appVersion;
    public final String configId;
    public final String country;
    public final String device;
    public final String format;
    public final String partnerId;

    /**
     * After defaults are applied, appId, adId, appVersion, device and configId must be non-null,
     * or checkNotNullParameter throws; adSource, partnerId, country and format may be null. Mask
     * 682 includes bits 2, 8, 32 and 512, so adSource, partnerId and format become null and
     * configId becomes empty, whatever was passed.
     */
    public AdDimensions(String appId, String adSource, String adId, String partnerId, String country, String format, String appVersion, String device, String configId, int defaults) {
        // Each set bit of the mask replaces the matching argument with its default value.
        adSource = (defaults & 2) != 0 ? null : adSource;
        partnerId = (defaults & 8) != 0 ? null : partnerId;
        format = (defaults & 32) != 0 ? null : format;
        // A null configId with bit 512 clear fails the check below, so a caller with no configId
        // needs that bit set.
        configId = (defaults & 512) != 0 ? "" : configId;
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(adId, "adId");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(configId, "configId");
        this.appId = appId;
        this.adSource = adSource;
        this.adId = adId;
        this.partnerId = partnerId;
        this.country = country;
        this.format = format;
        this.appVersion = appVersion;
        this.device = device;
        this.configId = configId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdDimensions)) {
            return false;
        }
        AdDimensions adDimensions = (AdDimensions) obj;
        // Each field is compared null-tolerantly through areEqual, and the first mismatch returns
        // false.
        if (!Intrinsics.areEqual(this.appId, adDimensions.appId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.adSource, adDimensions.adSource)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.adId, adDimensions.adId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partnerId, adDimensions.partnerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, adDimensions.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.format, adDimensions.format)) {
            return false;
        }
        // The platform term compares the constant with itself, so on this line only appVersion,
        // device and configId decide the result.
        if (!Intrinsics.areEqual(this.appVersion, adDimensions.appVersion) || !Intrinsics.areEqual("Android", "Android") || !Intrinsics.areEqual(this.device, adDimensions.device) || !Intrinsics.areEqual(this.configId, adDimensions.configId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with a multiply-by-31 chain and uses 0 for the nullable adSource,
        // partnerId, country and format, so objects equal under equals hash alike. The required
        // fields are dereferenced directly because the constructor rejects null for them.
        int hashCode = this.appId.hashCode() * 31;
        String str = this.adSource;
        int e = (((hashCode + (str == null ? 0 : str.hashCode())) * 31) + this.adId.hashCode()) * 31;
        String str2 = this.partnerId;
        int e3 = (((e + (str2 == null ? 0 : str2.hashCode())) * 31) + (this.country == null ? 0 : this.country.hashCode())) * 31;
        String str3 = this.format;
        // 803262031 is the hash code of the platform name "Android".
        return this.configId.hashCode() + (((((this.appVersion.hashCode() + ((e3 + (str3 != null ? str3.hashCode() : 0)) * 31)) * 31 + 803262031) * 31) + this.device.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        // A nullable adSource, partnerId or format prints as N/A, a null country prints as null,
        // and configId prints empty when it was defaulted.
        StringBuilder sb = new StringBuilder("Dimensions(appId='");
        sb.append(this.appId);
        sb.append("', adSource=");
        String str = this.adSource;
        if (str == null) {
            str = "N/A";
        }
        sb.append(str);
        sb.append(", adId='");
        sb.append(this.adId);
        sb.append("', idPartner=");
        String str2 = this.partnerId;
        if (str2 == null) {
            str2 = "N/A";
        }
        sb.append(str2);
        sb.append(", country='");
        sb.append(this.country);
        sb.append("', format=");
        String str3 = this.format;
        sb.append(str3 != null ? str3 : "N/A");
        sb.append(", appVersion='");
        sb.append(this.appVersion);
        sb.append("', platform='");
        sb.append("Android");
        sb.append("', device='");
        sb.append(this.device);
        sb.append("', configId='");
        return sb.append(this.configId).append("')").toString();
    }
}
