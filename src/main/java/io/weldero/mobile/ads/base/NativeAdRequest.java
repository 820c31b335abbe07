package io.weldero.mobile.ads.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;

/**
 * NativeAdRequest includes the parameters of a native ad request.
 * [NativeAdRequest] used the Builder pattern to describe the instance.
 *
 * @see Builder
 */
@Keep
public final class NativeAdRequest extends AdRequest {

    /// Take the [Type] from Builder
    private final Type sizeType;

    /// Take the [colorCTA] from Builder
    private final int colorCTA;

    /// Take the [backgroundResource] from Builder
    private final int backgroundResource;

    /// custom ViewBinder for the Ad
    private NativeAdViewBinder nativeAdViewBinder;

    /**
     * @param builder take value from [Builder] to instance the new [NativeAdRequest]
     */
    public NativeAdRequest(NativeAdRequest.Builder builder) {
        // Values are copied once here; later builder changes do not reach this request.
        super(builder);
        sizeType = builder.getSizeType();
        colorCTA = builder.getColorCTA();
        backgroundResource = builder.getBackgroundResource();
        nativeAdViewBinder = builder.getNativeAdViewBinder();
    }

    public Type getSizeType() {
        return sizeType;
    }

    public int getColorCTA() {
        return colorCTA;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public NativeAdViewBinder getNativeAdViewBinder() {
        return nativeAdViewBinder;
    }

    /**
     * The only field in this class that can change after build().
     */
    public void setNativeAdViewBinder(NativeAdViewBinder nativeAdViewBinder) {
        this.nativeAdViewBinder = nativeAdViewBinder;
    }

    /**
     * Include
     * Medium
     * Big
     * Small
     * Custom
     */
    @Keep
    public enum Type {
        Medium,
        Big,
        Small,
        Custom;
    }

    /**
     * Defaults are sizeType Small, maxAd 1, colorCTA and backgroundResource -1, no view binder and
     * request type MULTIPLE.
     */
    @Keep
    public static final class Builder extends AdRequest.Builder {
        /// SizeType stored the Type of Ad
        private Type sizeType = Type.Small;

        /// MaxAds stored the Max Load Ad
        private int maxAd = 1;

        /// Storage the [colorCTA] temporary
        private int colorCTA = -1;

        /// Storage the [backgroundResource] temporary
        private int backgroundResource = -1;

        /// Storage the [nativeAdViewBinder] temporary
        private NativeAdViewBinder nativeAdViewBinder;

        /// Set the [RequestType] default is [RequestType.MULTIPLE]
        private AdRequest.RequestType requestType = AdRequest.RequestType.MULTIPLE;

        public Builder(Context context) {
            super(context);
        }

        public Type getSizeType() {
            return sizeType;
        }

        public int getMaxAd() {
            return maxAd;
        }

        public int getColorCTA() {
            return colorCTA;
        }

        public int getBackgroundResource() {
            return backgroundResource;
        }

        public NativeAdViewBinder getNativeAdViewBinder() {
            return nativeAdViewBinder;
        }

        /**
         * Uses this builder's own requestType field rather than the base builder's.
         */
        @Override
        public AdRequest.RequestType getRequestType() {
            return requestType;
        }

        @Override
        public void setRequestType(AdRequest.RequestType requestType) {
            this.requestType = requestType;
        }

        /**
         * Build the Builder into [NativeAdRequest] instance
         */
        @Override
        public NativeAdRequest build() {
            // Each call creates a new request from the builder's current values.
            return new NativeAdRequest(this);
        }

        /**
         * Add [sizeType] and set the [Type] to builder.
         *
         * @see Type
         */
        public NativeAdRequest.Builder sizeType(Type type) {
            // No null check; passing null replaces the Small default.
            this.sizeType = type;
            return this;
        }

        /**
         * Add [backgroundResource] and set the backgroundResource to Ad to builder.
         *
         * @see backgroundResource
         */
        public NativeAdRequest.Builder backgroundResource(int color) {
            this.backgroundResource = color;
            return this;
        }

        /**
         * Add [colorCTA] and set the colorCTA to Ad to builder.
         *
         * @see colorCTA
         */
        public NativeAdRequest.Builder colorCTA(int color) {
            this.colorCTA = color;
            return this;
        }

        /**
         * Add [nativeAdViewBinder] to builder.
         *
         * @param nativeAdViewBinder is a customize Ad Layout from developer to include into Layout Template
         * @return Current builder for user able to continue interact
         */
        public NativeAdRequest.Builder withNativeAdViewBinderCustom(NativeAdViewBinder nativeAdViewBinder) {
            // Stored by reference, so the built request and its clones share this binder.
            this.nativeAdViewBinder = nativeAdViewBinder;
            return this;
        }

        /**
         * Set the [maxAd] to Builder
         */
        public NativeAdRequest.Builder maxAd(int maxAd) {
            // Stored as given; zero or negative counts are not rejected.
            this.maxAd = maxAd;
            return this;
        }

        /**
         * Add [withView] to builder.
         *
         * @see withView
         */
        @Override
        public NativeAdRequest.Builder withView(ViewGroup view) {
            // Only narrows the return type, so a chain keeps access to the native-specific
            // setters.
            super.withView(view);
            return this;
        }

        /**
         * Add [adLoaderListener] to builder.
         *
         * @see adLoaderListener
         */
        @Override
        public NativeAdRequest.Builder adLoaderListener(AdLoaderListener listener) {
            super.adLoaderListener(listener);
            return this;
        }

        /**
         * Add [adShowedListener] to builder.
         *
         * @see adShowedListener
         */
        @Override
        public NativeAdRequest.Builder adShowedListener(AdShowedListener listener) {
            super.adShowedListener(listener);
            return this;
        }

        /**
         * Add [requestType] to builder.
         *
         * @see requestType
         */
        @Override
        public NativeAdRequest.Builder requestType(AdRequest.RequestType requestType) {
            super.requestType(requestType);
            return this;
        }

        @Override
        public NativeAdRequest.Builder isImpression(boolean isImpression) {
            super.isImpression(isImpression);
            return this;
        }

        @Override
        public NativeAdRequest.Builder isAllowLoadNext(boolean allowLoadNext) {
            super.isAllowLoadNext(allowLoadNext);
            return this;
        }
    }

    @Override
    public AdRequest clone(
        AdLoaderListener adLoaderListener,
        AdShowedListener adShowedListener
    ) {
        // Creates a fresh request with the same settings and the same binder instance.
        // adLoaderListener is taken as given, even when null, while a null adShowedListener keeps
        // the current one.
        return new NativeAdRequest.Builder(getContext())
            .sizeType(sizeType)
            .colorCTA(colorCTA)
            .requestType(getRequestType())
            .backgroundResource(backgroundResource)
            .withView(getView())
            .isImpression(isImpression())
            .withNativeAdViewBinderCustom(nativeAdViewBinder)
            .adLoaderListener(adLoaderListener)
            .adShowedListener(adShowedListener == null ? getAdShowedListener() : adShowedListener)
            .isAllowLoadNext(isAllowLoadNext())
            .build();
    }
}
