/*
 * Shows an ad video inside a full-size FrameLayout and reports its playback to the callbacks the
 * IMA SDK registers. The SDK calls loadAd to store the AdMediaInfo and then playAd. playAd either
 * resumes a video that has already played, or sets the URL and attaches prepared, error and
 * completion listeners that forward those events to every callback. pauseAd and stopAd halt the
 * VideoView and drop the tracking timer. getAdProgress and getVolume answer the SDK's polling from
 * the VideoView position, the duration saved on prepare and the music stream volume.
 */
package app.ads.player

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.VideoView
import app.viewbinding.BasicAdPlayerBinding
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.util.Timer

// VideoAdPlayer implementation for the IMA SDK
class BasicAdPlayerView @JvmOverloads constructor(context: Context) :
    FrameLayout(context), VideoAdPlayer {
    /**
     * This is a plain list, so a callback added twice gets every event twice, and removeCallback
     * removes only one of the copies.
     */
    @JvmField
    val callbacks = ArrayList<VideoAdPlayer.VideoAdPlayerCallback>()
    @JvmField
    val binding: BasicAdPlayerBinding = BasicAdPlayerBinding.inflate(LayoutInflater.from(context))

    @JvmField
    var trackingTimer: Timer? = null
    /**
     * The VideoView is resolved on first use, after binding is set, so the init block and every
     * later method share the same VideoView from the inflated layout.
     */
    val videoPlayer: VideoView by lazy { binding.mediaItemVideoView }
    @JvmField
    var progressTimer: Timer? = null
    var adMediaInfo: AdMediaInfo? = null
    /**
     * Holds milliseconds and is set only when the media is prepared, so until then getAdProgress
     * reports a duration of 0.
     */
    var duration = 0
    @JvmField
    var activity: Activity? = null
    var started = false
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }

        addView(binding.root)
        // The play button starts the VideoView directly and sends no onResume to the callbacks.
        binding.videoPlayBtn.setOnClickListener{
            videoPlayer.start()
        }

    }

    override fun addCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.add(videoAdPlayerCallback)
    }

    override fun getAdProgress(): VideoProgressUpdate =
            VideoProgressUpdate(videoPlayer.currentPosition.toLong(), duration.toLong())

    // Overlay container handed to the IMA SDK for ad UI
    fun getContainerAd(): FrameLayout {
        return binding.containerOverlay
    }

    override fun getVolume(): Int {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Scales the stream volume to 0–100 with integer division, so 7 of a maximum of 15 gives
        // 700 / 15 = 46.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 /
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
        // The AdMediaInfo is only stored here, and the callbacks fired from playAd report this
        // stored value rather than the argument passed to playAd.
        this.adMediaInfo = adMediaInfo
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressTimer?.cancel()
    }

    override fun pauseAd(adMediaInfo: AdMediaInfo) {
        Log.i("IMABasicSample", "stopAdTracking")
        // The video and the tracking timer stop here. The timer is nulled because a cancelled
        // Timer cannot be scheduled again.
        videoPlayer.pause()
        trackingTimer?.cancel()
        trackingTimer = null
    }

    override fun playAd(adMediaInfo: AdMediaInfo) {
        // A playAd after pauseAd resumes the paused ad instead of loading it again.
        if (videoPlayer.currentPosition > 0) {
            videoPlayer.start()
            for (callback in callbacks) {
                callback.onResume(this.adMediaInfo)
            }
            return
        }
        videoPlayer.setVideoURI(Uri.parse(adMediaInfo.url))
        videoPlayer.start()
        // When the new source is prepared, duration is saved first, and then each callback
        // receives onPlay followed by onResume.
        videoPlayer.setOnPreparedListener { mediaPlayer ->
            duration = mediaPlayer.duration
            for (callback in callbacks) {
                callback.onPlay(this.adMediaInfo)
                callback.onResume(this.adMediaInfo)
            }

        }
        videoPlayer.setOnErrorListener { mp, what, extra ->
            for (callback in callbacks) {
                callback.onError(this.adMediaInfo)
            }
            // Returning false leaves the error unhandled, so VideoView goes on with its own error
            // handling after the callbacks have been told.
            false
        }

        videoPlayer.setOnCompletionListener {
            for (callback in callbacks) { callback.onEnded(this.adMediaInfo) }
        }
    }

    override fun release() {
    }

    override fun removeCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.remove(videoAdPlayerCallback)
    }

    override fun stopAd(adMediaInfo: AdMediaInfo) {
        Log.i("IMABasicSample", "stopAdTracking")
        videoPlayer.stopPlayback()

        trackingTimer?.cancel()
        trackingTimer = null
    }
}
