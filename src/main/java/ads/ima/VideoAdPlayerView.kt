/*
 * Plays video ads in a VideoView inside a FrameLayout, acting as the VideoAdPlayer that the ad SDK
 * drives through loadAd, playAd, pauseAd and stopAd. Playback events and progress go back to every
 * registered callback. The adActive flag decides whether playAd starts a new ad from its URL or
 * resumes the paused one. While an ad plays, a Timer fires every 250 ms and posts progressTask to
 * the main thread.
 */
package ads.ima

import android.app.Activity
import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalravex.solution.speed.test.R
import app.databinding.BasicAdPlayerBinding
import app.lifecycle.ActivityLifecycleDispatcher

import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

import java.util.Timer

import kotlin.concurrent.timerTask

class VideoAdPlayerView(context: Context) : FrameLayout(context), VideoAdPlayer {

    lateinit var binding: BasicAdPlayerBinding
    /**
     * Lazy, so binding is read only after init has inflated it.
     */
    val videoPlayer: VideoView by lazy { binding.videoView }

    /**
     * Set by loadAd and read by progressTask, so progress reported before any loadAd would hit an
     * uninitialized lateinit.
     */
    private lateinit var currentAd: AdMediaInfo

    val containerAd: ConstraintLayout
        get() = binding.containerOverlay


    /**
     * Milliseconds from VideoView.duration, captured in the prepared listener; it stays 0 until
     * then.
     */
    var adDuration: Int = 0
    /**
     * Timer tasks run on a background thread, and this handler moves progress reporting onto the
     * main thread, where the VideoView is read.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    val callbacks: ArrayList<VideoAdPlayerCallback> = ArrayList()

    /**
     * Timer used to track ad progress.
     */
    private var adTrackingTimer: Timer? = null

    /**
     * The icon shows the action of the next tap, so pausing shows play. Callbacks are not notified
     * from here.
     */
    private fun togglePlayback() {
        if (videoPlayer.isPlaying) {
            videoPlayer.pause()
            binding.playPauseButton.setImageResource(R.drawable.ic_play)
        } else {
            videoPlayer.start()
            binding.playPauseButton.setImageResource(R.drawable.ic_pause)
        }
    }

    init {
        binding = BasicAdPlayerBinding.inflate(LayoutInflater.from(context), null, false)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }

        addView(binding.root)

        // Registration needs the Application, which is reached through the activity's application
        // context; other contexts skip it.
        if (context is Activity) {
            (context.applicationContext as Application).registerActivityLifecycleCallbacks(ActivityLifecycleDispatcher(this, 2))
        }

        binding.volumeButton.setOnClickListener {
            // Toggles mute on the device's music stream; flags 0 means no system volume UI is
            // shown.
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_TOGGLE_MUTE, 0)
        }

        binding.playPauseButton.setOnClickListener {
            togglePlayback()
        }

        // Only ACTION_DOWN toggles playback and consumes the touch.
        binding.containerVideo.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                togglePlayback()
                return@setOnTouchListener true
            }
            false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Plays an ad.
     */
    override fun playAd(adMediaInfo: AdMediaInfo) {
        // A playAd while the ad is still active is a resume: playback continues from its position,
        // callbacks get onResume rather than onPlay, and the timer that pauseAd cleared is
        // restarted.
        if (adActive) {
            videoPlayer.start()
            for (callback in callbacks) {
                callback.onResume(adMediaInfo)
            }
            adTrackingTimer?.cancel()
            adTrackingTimer = Timer()
            adTrackingTimer!!.scheduleAtFixedRate(timerTask { mainHandler.post(progressTask) }, 250L, 250L)
            return
        }
        adActive = true
        // Preparation is asynchronous, so playback and tracking start in the prepared listener.
        videoPlayer.setVideoURI(Uri.parse(adMediaInfo.url))
        videoPlayer.setOnPreparedListener {
            adDuration = videoPlayer.duration
            videoPlayer.start()
            for (callback in callbacks) {
                callback.onPlay(adMediaInfo)
            }
            // A timer from an earlier prepare is stopped first, so only one reports progress.
            adTrackingTimer?.cancel()
            adTrackingTimer = Timer()
            val adTrackingInterval = 250 // Track ad progress 4 times per second.
            adTrackingTimer!!.scheduleAtFixedRate(
                timerTask { mainHandler.post(progressTask) },
                adTrackingInterval.toLong(),
                adTrackingInterval.toLong(),
            )
        }

        // Returning true marks the error as handled, so VideoView shows no dialog and does not
        // call the completion listener.
        videoPlayer.setOnErrorListener { _, _, _ ->
            for (callback in callbacks) {
                callback.onError(adMediaInfo)
            }
            true
        }

        // Only onEnded is sent here; the timer runs until pauseAd or stopAd cancels it.
        videoPlayer.setOnCompletionListener {
            for (callback in callbacks) {
                callback.onEnded(adMediaInfo)
            }
        }
    }

    /**
     * Stops progress tracking when the ad is paused.
     */
    override fun pauseAd(adMediaInfo: AdMediaInfo) {
        Log.i(TAG, "stopAdTracking")
        videoPlayer.pause()
        // adActive stays true, so the next playAd resumes rather than reloading.
        if (adTrackingTimer != null) {
            adTrackingTimer!!.cancel()
            adTrackingTimer = null
        }
    }

    /**
     * Stops progress tracking when the ad is stopped.
     */
    override fun stopAd(adMediaInfo: AdMediaInfo) {
        Log.i(TAG, "stopAdTracking")
        videoPlayer.stopPlayback()
        // With the flag cleared, the next playAd loads the URL again.
        adActive = false
        if (adTrackingTimer != null) {
            adTrackingTimer!!.cancel()
            adTrackingTimer = null
        }
    }

    /**
     * Remembers the ad to be played.
     */
    override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
        currentAd = adMediaInfo
        adActive = false
    }

    /**
     * Adds a callback to the list of video ad player callbacks.
     */
    override fun addCallback(videoAdPlayerCallback: VideoAdPlayerCallback) {
        callbacks.add(videoAdPlayerCallback)
    }

    /**
     * Removes a callback from the list of video ad player callbacks.
     */
    override fun removeCallback(videoAdPlayerCallback: VideoAdPlayerCallback) {
        callbacks.remove(videoAdPlayerCallback)
    }

    /**
     * Returns a [VideoProgressUpdate] with the current playback position and the ad duration.
     */
    override fun getAdProgress(): VideoProgressUpdate {
        // For example, a position of 5000 with adDuration 15000 reports 5 s of a 15 s ad.
        val adProgress = videoPlayer.currentPosition.toLong()
        return VideoProgressUpdate(adProgress, adDuration.toLong())
    }


    /**
     * Each callback receives the loaded ad and a fresh progress snapshot.
     */
    private val progressTask = Runnable {
        for (callback in callbacks) {
            callback.onAdProgress(currentAd, getAdProgress())
        }
    }

    /**
     * Releases player state.
     */
    override fun release() {
        // Do nothing.
    }

    /**
     * Volume of the ad.
     */
    override fun getVolume(): Int {
        // Integer division scales the volume to 0–100; 7 of a maximum of 15 gives 700 / 15 = 46.
        val audioManager =context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        val currentVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // IMA expects a percentage, 0 to 100.
        return currentVolume * 100 / maxVolume
    }

    /**
     * True from the first playAd of an ad until stopAd or loadAd clears it.
     */
    private var adActive = false

    companion object {
        private const val TAG = "IMABasicSample"
    }
}
