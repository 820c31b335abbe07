package io.weldero.mobile.ads.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;

/**
 * BannerAdRequest includes the parameters of a banner ad request.
 * [BannerAdRequest] used the Builder pattern to describe the instance.
 *
 * @see Builder
 */
@Keep
public final class BannerAdRequest extends AdRequest {

    /// Take the [AdTag] from Builder
    private final AdTag tag;

    /// Take the [AdPosition] from Builder
    private final AdPosition adPosition;

    /// Take the [colorCTA] from Builder
    private final int colorCTA;

    /// Take the [backgroundResource] from Builder
    private final int backgroundResource;

    /**
     * @param builder take value from [Builder] to instance the new [BannerAdRequest]
     */
    public BannerAdRequest(BannerAdRequest.Builder builder) {
        // Values are copied from the builder here, so changing the builder after build() does not
        // affect this request.
        super(builder);
        tag = builder.getTag();
        adPosition = builder.getAdPosition();
        colorCTA = builder.getColorCTA();
        backgroundResource = builder.getBackgroundResource();
    }

    public AdTag getTag() {
        return tag;
    }

    public AdPosition getAdPosition() {
        return adPosition;
    }

    public int getColorCTA() {
        return colorCTA;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    /**
     * AdTag including:
     * [Collapsible]
     * [Small]
     * [Medium]
     * [Big]
     */
    @Keep
    public enum AdTag {
        /**
         * getTag() returns the lowercase string, so Collapsible gives "collapsible".
         */
        Collapsible("collapsible"),
        Small("small"),
        Medium("medium"),
        Big("big");

        private final String tag;

        AdTag(String tag) {
            this.tag = tag;
        }

        public final String getTag() {
            return tag;
        }
    }

    /**
     * AdPosition including:
     * [Top] : Show on the top of the window
     * [Bottom] : Show on the bottom of the window
     */
    @Keep
    public enum AdPosition {
        /**
         * getPosition() returns "top" or "bottom".
         */
        Top("top"),
        Bottom("bottom");

        private final String position;

        AdPosition(String position) {
            this.position = position;
        }

        public final String getPosition() {
            return position;
        }
    }

    /**
     * If never set, tag and adPosition stay null, colorCTA and backgroundResource stay -1, and the
     * request type starts as MULTIPLE.
     */
    @Keep
    public static class Builder extends AdRequest.Builder {
        /// Storage the [AdTag] temporary
        private AdTag tag;

        /// Storage the [AdPosition] temporary
        private AdPosition adPosition;

        /// Storage the [colorCTA] temporary
        private int colorCTA = -1;

        /// Storage the [backgroundResource] temporary
        private int backgroundResource = -1;

        /// Set the [RequestType] default is [RequestType.MULTIPLE]
        private AdRequest.RequestType requestType = AdRequest.RequestType.MULTIPLE;

        public Builder(Context context) {
            super(context);
        }

        public final AdTag getTag() {
            return tag;
        }

        public final AdPosition getAdPosition() {
            return adPosition;
        }

        public final int getColorCTA() {
            return colorCTA;
        }

        public final int getBackgroundResource() {
            return backgroundResource;
        }

        /**
         * Reads this builder's own requestType field, not the base builder's.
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
         * Build the Builder into [BannerAdRequest] instance
         */
        @Override
        public BannerAdRequest build() {
            // Each call creates a new request from the builder's current values.
            return new BannerAdRequest(this);
        }

        /**
         * Add [AdTag] to builder.
         *
         * @see AdTag
         */
        public final BannerAdRequest.Builder tag(AdTag adTag) {
            // No null check; passing null clears an earlier tag.
            tag = adTag;
            return this;
        }

        /**
         * Add [AdPosition] to builder.
         *
         * @see AdPosition
         */
        public final BannerAdRequest.Builder adPosition(AdPosition adPosition) {
            this.adPosition = adPosition;
            return this;
        }

        /**
         * Add [withView] to builder.
         *
         * @see withView
         */
        @Override
        public BannerAdRequest.Builder withView(ViewGroup view) {
            // Only narrows the return type, so a chain can still reach tag(), adPosition() and the
            // other banner setters afterwards.
            super.withView(view);
            return this;
        }

        /**
         * Add [colorCTA] to builder.
         */
        public final BannerAdRequest.Builder colorCTA(int color) {
            // Stored as given with no range check; -1 is the builder's default.
            this.colorCTA = color;
            return this;
        }

        /**
         * Add [backgroundResource] to builder.
         */
        public final BannerAdRequest.Builder backgroundResource(int background) {
            this.backgroundResource = background;
            return this;
        }

        /**
         * Add [adLoaderListener] to builder.
         *
         * @see adLoaderListener
         */
        @Override
        public BannerAdRequest.Builder adLoaderListener(AdLoaderListener listener) {
            super.adLoaderListener(listener);
            return this;
        }

        /**
         * Add [adShowedListener] to builder.
         *
         * @see adShowedListener
         */
        @Override
        public BannerAdRequest.Builder adShowedListener(AdShowedListener listener) {
            super.adShowedListener(listener);
            return this;
        }

        /**
         * Add [requestType] to builder.
         *
         * @see requestType
         */
        @Override
        public BannerAdRequest.Builder requestType(AdRequest.RequestType requestType) {
            super.requestType(requestType);
            return this;
        }

        @Override
        public BannerAdRequest.Builder isAllowLoadNext(boolean allowLoadNext) {
            super.isAllowLoadNext(allowLoadNext);
            return this;
        }
    }

    @Override
    public AdRequest clone(
        AdLoaderListener adLoaderListener,
        AdShowedListener adShowedListener
    ) {
        // Copies every setting into a fresh builder. adLoaderListener is taken as given, even when
        // null, while a null adShowedListener keeps the current one.
        return new BannerAdRequest.Builder(getContext())
            .tag(tag)
            .adPosition(adPosition)
            .colorCTA(colorCTA)
            .backgroundResource(backgroundResource)
            .withView(getView())
            .isImpression(isImpression())
            .requestType(getRequestType())
            .adLoaderListener(adLoaderListener)
            .adShowedListener(adShowedListener == null ? getAdShowedListener() : adShowedListener)
            .isAllowLoadNext(isAllowLoadNext())
            .build();
    }
}
