/*
 * Holds the layout resource id and the ids of the child views a native ad is bound into, plus an
 * optional loading view. Builder starts every child id at -1, so an id whose setter was not called
 * reads as -1 from its getter, while layoutId is fixed when the Builder is created. Builder.build
 * goes through the public marker constructor, which forwards its values unchanged to the private
 * one.
 */
package io.weldero.mobile.ads.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.view.View;

import androidx.annotation.Keep;

@Keep
public final class NativeAdViewBinder {
    /**
     * Each id is either a view id or -1 when it was left unset.
     */
    private final int adSocialContextId;
    private final int advertiserTextViewId;
    private final int bodyTextViewId;
    private final int callToActionButtonId;
    private final int iconImageViewId;
    private final int layoutId;
    private final View loadingView;
    private final int mediaContentViewGroupId;
    private final int titleTextViewId;

    @Keep
    public static final class Builder {
        private int adSocialContextId;
        private int advertiserTextViewId;
        private int bodyTextViewId;
        private int callToActionButtonId;
        private int iconImageViewId;
        private final int layoutId;
        private View loadingView;
        private int mediaContentViewGroupId;
        private int titleTextViewId;

        /**
         * layoutId is the only required value; each child id starts at -1 and loadingView starts
         * as null.
         */
        public Builder(int layoutId) {
            this.layoutId = layoutId;
            this.titleTextViewId = -1;
            this.bodyTextViewId = -1;
            this.advertiserTextViewId = -1;
            this.iconImageViewId = -1;
            this.mediaContentViewGroupId = -1;
            this.callToActionButtonId = -1;
            this.adSocialContextId = -1;
        }

        /**
         * Passes a null marker to the constructor that forwards every value as given, so the built
         * binder mirrors the builder at this moment.
         */
        public final NativeAdViewBinder build() {
            return new NativeAdViewBinder(this.layoutId, this.titleTextViewId, this.bodyTextViewId, this.advertiserTextViewId, this.iconImageViewId, this.mediaContentViewGroupId, this.callToActionButtonId, this.adSocialContextId, this.loadingView, null);
        }

        public final Builder setAdvertiserTextViewId(int advertiserTextViewId) {
            this.advertiserTextViewId = advertiserTextViewId;
            return this;
        }

        public final Builder setBodyTextViewId(int bodyTextViewId) {
            this.bodyTextViewId = bodyTextViewId;
            return this;
        }

        public final Builder setCallToActionButtonId(int callToActionButtonId) {
            this.callToActionButtonId = callToActionButtonId;
            return this;
        }

        public final Builder setIconImageViewId(int iconImageViewId) {
            this.iconImageViewId = iconImageViewId;
            return this;
        }

        /**
         * A loading view that is never set stays null in the built binder.
         */
        public final Builder setLoadingView(View view) {
            this.loadingView = view;
            return this;
        }

        public final Builder setMediaContentViewGroupId(int mediaContentViewGroupId) {
            this.mediaContentViewGroupId = mediaContentViewGroupId;
            return this;
        }

        public final Builder setSocialContextId(int adSocialContextId) {
            this.adSocialContextId = adSocialContextId;
            return this;
        }

        public final Builder setTitleTextViewId(int titleTextViewId) {
            this.titleTextViewId = titleTextViewId;
            return this;
        }
    }

    /**
     * Private, so instances come only from the marker constructors below, which Builder uses.
     */
    private NativeAdViewBinder(int layoutId, int titleTextViewId, int bodyTextViewId, int advertiserTextViewId, int iconImageViewId, int mediaContentViewGroupId, int callToActionButtonId, int adSocialContextId, View loadingView) {
        this.layoutId = layoutId;
        this.titleTextViewId = titleTextViewId;
        this.bodyTextViewId = bodyTextViewId;
        this.advertiserTextViewId = advertiserTextViewId;
        this.iconImageViewId = iconImageViewId;
        this.mediaContentViewGroupId = mediaContentViewGroupId;
        this.callToActionButtonId = callToActionButtonId;
        this.adSocialContextId = adSocialContextId;
        this.loadingView = loadingView;
    }

    // Default-argument form: bit 8 of the mask leaves the loading view unset.
    public NativeAdViewBinder(int layoutId, int titleTextViewId, int bodyTextViewId, int advertiserTextViewId, int iconImageViewId, int mediaContentViewGroupId, int callToActionButtonId, int adSocialContextId, View loadingView, int mask, DefaultConstructorMarker marker) {
        this(layoutId, titleTextViewId, bodyTextViewId, advertiserTextViewId, iconImageViewId, mediaContentViewGroupId, callToActionButtonId, adSocialContextId, (mask & 256) != 0 ? null : loadingView);
    }

    /**
     * The marker only tells this overload apart from the private constructor; unlike the mask
     * form, it keeps loadingView as given.
     */
    public NativeAdViewBinder(int layoutId, int titleTextViewId, int bodyTextViewId, int advertiserTextViewId, int iconImageViewId, int mediaContentViewGroupId, int callToActionButtonId, int adSocialContextId, View loadingView, DefaultConstructorMarker marker) {
        this(layoutId, titleTextViewId, bodyTextViewId, advertiserTextViewId, iconImageViewId, mediaContentViewGroupId, callToActionButtonId, adSocialContextId, loadingView);
    }

    /**
     * Each getter returns the value fixed at construction; -1 means that id was not set.
     */
    public final int getAdSocialContextId() {
        return this.adSocialContextId;
    }

    public final int getAdvertiserTextViewId() {
        return this.advertiserTextViewId;
    }

    public final int getBodyTextViewId() {
        return this.bodyTextViewId;
    }

    public final int getCallToActionButtonId() {
        return this.callToActionButtonId;
    }

    public final int getIconImageViewId() {
        return this.iconImageViewId;
    }

    public final int getLayoutId() {
        return this.layoutId;
    }

    public final View getLoadingView() {
        return this.loadingView;
    }

    public final int getMediaContentViewGroupId() {
        return this.mediaContentViewGroupId;
    }

    public final int getTitleTextViewId() {
        return this.titleTextViewId;
    }
}
