package io.weldero.mobile.ads.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.interfaces.AdShowedListener;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * IMARequest includes the parameters of an IMA ad request.
 * [IMARequest] used the Builder pattern to describe the instance.
 *
 * @see Builder
 */
@Keep
public final class IMARequest extends AdRequest {

    /// timeCache is used to control the Ad cache from internal
    private final int timeCache;

    /// isAllowCache is used to control the Ad cache from internal (bool)
    private final boolean isAllowCache;

    /// always null, the Builder does not keep the player
    private ExoPlayer exoPlayer;

    /**
     * -1 when the builder's colorCTA() was never called.
     */
    private final int colorCTA;

    /**
     * Null unless withMedia() was given a player.
     */
    private final MediaPlayer mediaPlayer;

    /// Take the [Type] from Builder
    private final Type type;

    /**
     * @param builder take value from [Builder] to instance the new [IMARequest]
     */
    public IMARequest(IMARequest.Builder builder) {
        super(builder);
        // Values are copied once here; later builder changes do not reach this request.
        timeCache = builder.getTimeCache();
        isAllowCache = builder.isAllowCache();
        exoPlayer = builder.getExoPlayer();
        colorCTA = builder.getColorCTA();
        mediaPlayer = builder.getMediaPlayer();
        type = builder.getType();
    }

    public int getTimeCache() {
        return timeCache;
    }

    public boolean isAllowCache() {
        return isAllowCache;
    }

    public ExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    public int getColorCTA() {
        return colorCTA;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public Type getType() {
        return type;
    }

    /**
     * [Type] includes:
     * [IN_STREAM]
     * [OUT_STREAM]
     */
    @Keep
    public enum Type {
        IN_STREAM,
        OUT_STREAM;
    }

    /**
     * Defaults are timeCache 10, caching off, type OUT_STREAM, colorCTA -1 and mediaPlayer null.
     */
    @Keep
    public static final class Builder extends AdRequest.Builder {

        /// timeCache is used to control the Ad cache from internal, default is `10`
        private int timeCache = 10;

        /// isAllowCache is used to control the Ad cache from internal (bool), default is `false`
        private boolean isAllowCache;

        /// never assigned, stays null
        private ExoPlayer exoPlayer;

        private int colorCTA = -1;

        private MediaPlayer mediaPlayer;

        /// Storage the [Type] temporary, default is `OUT_STREAM`
        private Type type = Type.OUT_STREAM;

        public Builder(Context context) {
            super(context);
        }

        public int getTimeCache() {
            return timeCache;
        }

        public boolean isAllowCache() {
            return isAllowCache;
        }

        public ExoPlayer getExoPlayer() {
            return exoPlayer;
        }

        public int getColorCTA() {
            return colorCTA;
        }

        public MediaPlayer getMediaPlayer() {
            return mediaPlayer;
        }

        public Type getType() {
            return type;
        }

        /**
         * Build the Builder into [IMARequest] instance
         */
        @Override
        public IMARequest build() {
            // Each call creates a new request from the builder's current values.
            return new IMARequest(this);
        }

        /**
         * Add [type] and set the [Type] to builder.
         *
         * @see Type
         */
        public IMARequest.Builder withType(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Add [colorCTA] to builder.
         *
         * @see colorCTA
         */
        public IMARequest.Builder colorCTA(int color) {
            this.colorCTA = color;
            return this;
        }

        /**
         * Add [timeCache] and set the time Cache to builder.
         *
         * @see timeCache
         */
        public IMARequest.Builder timeCache(int time) {
            // Stored as given; zero or negative times are not rejected.
            timeCache = time;
            return this;
        }

        /**
         * Add [isAllowCache] and set [isAllowCache] to builder.
         *
         * @see isAllowCache
         */
        public IMARequest.Builder isAllowCache(boolean isAllow) {
            // Stored as given; the request copies it at build().
            isAllowCache = isAllow;
            return this;
        }

        /**
         * Add [adShowedListener] to builder.
         *
         * @see adShowedListener
         */
        @Override
        public IMARequest.Builder adShowedListener(AdShowedListener listener) {
            super.adShowedListener(listener);
            return this;
        }

        /**
         * Add [adLoaderListener] to builder.
         *
         * @see adLoaderListener
         */
        @Override
        public IMARequest.Builder adLoaderListener(AdLoaderListener listener) {
            super.adLoaderListener(listener);
            return this;
        }

        /**
         * The player is not kept; [exoPlayer] stays null.
         */
        public IMARequest.Builder withExoPlayer(ExoPlayer player) {
            return this;
        }

        /**
         * Add [withMedia] to builder.
         *
         * @see mediaPlayer
         */
        public IMARequest.Builder withMedia(MediaPlayer player) {
            // Kept by reference, so the request and any clone share the same MediaPlayer.
            mediaPlayer = player;
            return this;
        }

        @Override
        public IMARequest.Builder isImpression(boolean isImpression) {
            super.isImpression(isImpression);
            return this;
        }

        @Override
        public IMARequest.Builder isAllowLoadNext(boolean allowLoadNext) {
            super.isAllowLoadNext(allowLoadNext);
            return this;
        }

        @Override
        public IMARequest.Builder withView(ViewGroup view) {
            super.withView(view);
            return this;
        }
    }

    @Override
    public AdRequest clone(
        AdLoaderListener adLoaderListener,
        AdShowedListener adShowedListener
    ) {
        // A fresh builder gets every setting. The ExoPlayer passes through withExoPlayer(), which
        // drops it, so the clone's player is null as well. A null adShowedListener keeps the
        // current one, while adLoaderListener is taken as given.
        return new Builder(getContext())
            .colorCTA(colorCTA)
            .withView(getView())
            .withExoPlayer(exoPlayer)
            .withMedia(mediaPlayer)
            .withType(type)
            .isImpression(isImpression())
            .adLoaderListener(adLoaderListener)
            .adShowedListener(adShowedListener == null ? getAdShowedListener() : adShowedListener)
            .isAllowLoadNext(isAllowLoadNext())
            .isAllowCache(isAllowCache)
            .timeCache(timeCache)
            .build();
    }
}
