/*
 * Adds VAST video settings to AdRequest: a CTA colour, whether caching is allowed and its
 * timeCache, a media player, and an in-stream or out-stream type. Values are collected in Builder,
 * copied once by the constructor into the request, and clone rebuilds an equivalent request
 * through a new Builder, taking its listeners from its arguments.
 */
package io.weldero.mobile.ads.base;

import com.google.android.exoplayer2.ExoPlayer;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;

@Keep
public final class VastRequest extends AdRequest {
    private final int colorCTA;
    private ExoPlayer exoPlayer;
    private final boolean isAllowCache;
    private final MediaPlayer mediaPlayer;
    private final int timeCache;
    private final Type type;

    @Keep
    public enum Type {
        IN_STREAM,
        OUT_STREAM;

        /**
         * ENTRIES wraps values() once, so getEntries returns the same list of both constants on
         * every call.
         */
        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return ENTRIES;
        }
    }

    @Keep
    public static final class Builder extends AdRequest.Builder {
        private int colorCTA;
        private ExoPlayer exoPlayer;
        private boolean isAllowCache;
        private MediaPlayer mediaPlayer;
        private int timeCache;
        private Type type;

        /**
         * Defaults are colorCTA -1, timeCache 10 and type OUT_STREAM; isAllowCache stays false and
         * mediaPlayer null until set.
         */
        public Builder(Context context) {
            super(context);
            this.colorCTA = -1;
            this.timeCache = 10;
            this.type = Type.OUT_STREAM;
        }

        public final VastRequest.Builder colorCTA(int colorCTA) {
            this.colorCTA = colorCTA;
            return this;
        }

        public final int getColorCTA() {
            return this.colorCTA;
        }

        public final ExoPlayer getExoPlayer() {
            return null;
        }

        public final MediaPlayer getMediaPlayer() {
            return this.mediaPlayer;
        }

        public final int getTimeCache() {
            return this.timeCache;
        }

        public final Type getType() {
            return this.type;
        }

        public final boolean isAllowCache() {
            return this.isAllowCache;
        }

        public final VastRequest.Builder timeCache(int timeCache) {
            this.timeCache = timeCache;
            return this;
        }

        public final VastRequest.Builder withExoPlayer(ExoPlayer exoPlayer) {
            return this;
        }

        public final VastRequest.Builder withMedia(MediaPlayer mediaPlayer) {
            this.mediaPlayer = mediaPlayer;
            return this;
        }

        public final VastRequest.Builder withType(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Each inherited setter is overridden only to narrow the return type, so a chain such as
         * adLoaderListener(listener).timeCache(10) can still reach the VastRequest.Builder
         * methods.
         */
        @Override // io.weldero.mobile.ads.base.AdRequest.Builder
        public VastRequest.Builder adLoaderListener(AdLoaderListener adLoaderListener) {
            super.adLoaderListener(adLoaderListener);
            return this;
        }

        @Override // io.weldero.mobile.ads.base.AdRequest.Builder
        public VastRequest.Builder adShowedListener(AdShowedListener adShowedListener) {
            super.adShowedListener(adShowedListener);
            return this;
        }

        /**
         * Hands this builder to the VastRequest constructor, which reads its values through the
         * getters.
         */
        @Override // io.weldero.mobile.ads.base.AdRequest.Builder
        public VastRequest build() {
            return new VastRequest(this);
        }

        public final VastRequest.Builder isAllowCache(boolean isAllowCache) {
            this.isAllowCache = isAllowCache;
            return this;
        }

        @Override // io.weldero.mobile.ads.base.AdRequest.Builder
        public VastRequest.Builder isAllowLoadNext(boolean z) {
            super.isAllowLoadNext(z);
            return this;
        }

        @Override // io.weldero.mobile.ads.base.AdRequest.Builder
        public VastRequest.Builder isImpression(boolean z) {
            super.isImpression(z);
            return this;
        }

        @Override // io.weldero.mobile.ads.base.AdRequest.Builder
        public VastRequest.Builder withView(ViewGroup viewGroup) {
            super.withView(viewGroup);
            return this;
        }
    }

    /**
     * The parent constructor runs first, so the shared AdRequest settings are in place before the
     * VAST values are copied.
     */
    public VastRequest(Builder builder) {
        super(builder);
        this.colorCTA = builder.getColorCTA();
        this.isAllowCache = builder.isAllowCache();
        this.timeCache = builder.getTimeCache();
        this.type = builder.getType();
        this.mediaPlayer = builder.getMediaPlayer();
        builder.getExoPlayer();
    }

    /**
     * Copies the context, view, CTA colour, media player, type, cache settings, load-next flag and
     * impression flag into a new request. The given loader listener is used as is, even when null,
     * while a null showed listener keeps this request's own.
     */
    @Override // io.weldero.mobile.ads.base.AdRequest
    public AdRequest clone(AdLoaderListener adLoaderListener, AdShowedListener adShowedListener) {
        return new Builder(getContext()).colorCTA(this.colorCTA).withView(getView()).withExoPlayer(null).withMedia(this.mediaPlayer).withType(this.type).adLoaderListener(adLoaderListener).adShowedListener(adShowedListener == null ? getAdShowedListener() : adShowedListener).isAllowLoadNext(isAllowLoadNext()).isAllowCache(this.isAllowCache).isImpression(isImpression()).timeCache(this.timeCache).build();
    }

    public final int getColorCTA() {
        return this.colorCTA;
    }

    public final ExoPlayer getExoPlayer() {
        return null;
    }

    public final MediaPlayer getMediaPlayer() {
        return this.mediaPlayer;
    }

    public final int getTimeCache() {
        return this.timeCache;
    }

    public final Type getType() {
        return this.type;
    }

    public final boolean isAllowCache() {
        return this.isAllowCache;
    }
}
