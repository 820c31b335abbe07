/*
 * Shows an out-stream ad video in a full-size FrameLayout that the user can pause, resume or
 * collapse, and reports playback to the callbacks the IMA SDK registers. The init block sets a
 * completion listener, registers an activity lifecycle dispatcher on the Application, and hooks up
 * the play/pause icon and the collapse button. The SDK calls loadAd to store the AdMediaInfo and
 * then playAd. playAd either resumes from the current position or loads the URL and installs
 * listeners that forward prepare, error and completion events to every callback. togglePlayback
 * switches the VideoView between playing and paused and swaps the icon to match.
 */
package app.ads.player

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.VideoView
import app.databinding.OutStreamAdPlayerBinding
import app.lifecycle.ActivityLifecycleDispatcher
import com.zalravex.solution.speed.test.R
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.util.Timer

// VideoAdPlayer implementation for the IMA SDK
class OutStreamAdPlayerView @JvmOverloads constructor(context: Context) :
    FrameLayout(context), VideoAdPlayer {
    /**
     * This is a plain list, so a callback added twice gets each event twice, and removeCallback
     * drops only one copy.
     */
    @JvmField
    val callbacks = ArrayList<VideoAdPlayer.VideoAdPlayerCallback>()
    @JvmField
    val binding: OutStreamAdPlayerBinding =
        OutStreamAdPlayerBinding.inflate(LayoutInflater.from(context))

    @JvmField
    var trackingTimer: Timer? = null
    val videoPlayer: VideoView by lazy { binding.mediaItemVideoView }
    @JvmField
    var adMediaInfo: AdMediaInfo? = null
    /**
     * Holds milliseconds from the prepared MediaPlayer and stays 0 before the first prepare, so
     * getAdProgress reports a zero duration until then.
     */
    var duration = 0
    var started = false

    init {
        layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER
            }

        addView(binding.root)
        // VideoView keeps a single completion listener, so the one set in playAd replaces this one
        // once an ad is loaded.
        videoPlayer.setOnCompletionListener(ContentCompletionListener(this, 0))
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(ActivityLifecycleDispatcher(this, 4))
        binding.ivPlayer.setOnClickListener {
            // Goes through the companion method so that the play state and the icon change
            // together.
            togglePlayback(this)
        }

        // The collapse button hides the player.
        binding.collapseBtn.setOnClickListener { visibility = GONE }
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
        // Scales the stream volume to 0–100 with integer division, so 3 of a maximum of 15 gives
        // 300 / 15 = 20.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 /
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
        // The AdMediaInfo is only stored here, and the callbacks fired from playAd report this
        // stored value.
        this.adMediaInfo = adMediaInfo
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun pauseAd(adMediaInfo: AdMediaInfo) {
        Log.i("IMAOutStreamViewNative", "stopAdTracking")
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
        // When the new source is prepared, duration is set first, and then each callback gets
        // onPlay followed by onResume.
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
            // Returning false leaves the error unhandled, so VideoView continues with its own
            // error handling after the callbacks are told.
            false
        }

        // From here on, this listener replaces the one installed in the init block.
        videoPlayer.setOnCompletionListener {
            for (callback in callbacks) {
                callback.onEnded(this.adMediaInfo)
            }
        }
    }

    override fun release() {
    }

    override fun removeCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.remove(videoAdPlayerCallback)
    }

    override fun stopAd(adMediaInfo: AdMediaInfo) {
        Log.i("IMAOutStreamViewNative", "stopAdTracking")
        videoPlayer.stopPlayback()

        trackingTimer?.cancel()
        trackingTimer = null

    }

    companion object {
        fun togglePlayback(outStream: OutStreamAdPlayerView) {
            // Only this method changes the ivPlayer icon, while pauseAd and playAd leave it as it
            // is.
            if (outStream.videoPlayer.isPlaying) {
                outStream.videoPlayer.pause()
                outStream.binding.ivPlayer.setImageResource(R.drawable.ic_play)

            } else {
                // start() continues the current source without preparing it again.
                outStream.videoPlayer.start()
                outStream.binding.ivPlayer.setImageResource(R.drawable.ic_pause)
            }
        }
    }

}
