/*
 * Renders a finished speed test result into a bitmap drawn from a notification layout, then posts
 * it as a high-priority notification with test-again and open actions. The job has the suspend
 * lambda type, but invoke just calls invokeSuspend, which runs straight through. That method
 * inflates the layout and fills ping, jitter, drop and a score label. It then measures, lays out
 * and draws the view onto a canvas, and builds three PendingIntents to the splash activity, told
 * apart by action. The notification always uses id 1458, so a later result replaces an earlier
 * one.
 */
package app.notify

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.SpeedTestAppTQC
import com.zalravex.solution.speed.test.activity.SplashActivityTQC
import com.zalravex.solution.speed.test.rest.ResultSpeedTest
import com.zalravex.solution.speed.test.service.NetworkSpeedService
import format.SpeedFormatter
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ResultNotificationJob(
    val service: NetworkSpeedService,
    val result: ResultSpeedTest,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The body runs to completion here without suspending.
        invokeSuspend(Unit)
    }

    fun invokeSuspend(result: Any?): Any? {
        // 1. Build view
        val view = LayoutInflater.from(service.applicationContext).inflate(R.layout.item_notification_speed, null, false)

        // Every view of the layout must be present, as a view binding requires
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // These five lookups only confirm that the views exist; a missing one throws before
        // anything is posted.
        requireView<AppCompatImageView>(2131361939)
        requireView<AppCompatImageView>(2131361940)
        requireView<AppCompatImageView>(2131361941)
        requireView<ConstraintLayout>(2131362091)
        requireView<ConstraintLayout>(2131362097)
        val tvPackageLoss = requireView<AppCompatTextView>(R.id.tvPackageLoss)
        val tvJitter = requireView<AppCompatTextView>(R.id.tvJitter)
        val tvScore = requireView<AppCompatTextView>(R.id.tvScore)
        val tvPing = requireView<AppCompatTextView>(R.id.tvPing)

        val result = this.result
        tvPing.text = "Ping ${result.latency}ms"
        val locale = Locale.US
        // Locale.US keeps a dot as the decimal separator on every device. For example, a jitter of
        // 3.456 prints as "Jitter 3.46ms".
        tvJitter.text = "Jitter ${String.format(locale, "%.2f", result.jitter)}ms"
        tvPackageLoss.text = "Drop ${String.format(locale, "%.2f", result.drop)}%"
        
        // Calculate strength score
        val score = result.calculateStrengthScore()
        // The bands are: above 70 is excellent, above 40 is good, and the rest needs improvement.
        // A score of exactly 70 lands in good, and exactly 40 in need-improvement.
        if (score > 70) {
            tvScore.text = service.getString(R.string.network_status_excellent)
            tvScore.setTextColor(Color.parseColor("#9672EC"))
        } else if (score > 40) {
            tvScore.text = service.getString(R.string.network_status_good)
            // Keep original color
        } else {
            tvScore.text = service.getString(R.string.network_status_need_improve)
            tvScore.setTextColor(Color.parseColor("#FF582F"))
        }

        // 2. Measure and draw
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, 0),
            View.MeasureSpec.makeMeasureSpec(0, 0)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Layout must come before draw so child positions are set. A measured width or height of 0
        // would make createBitmap throw IllegalArgumentException.
        val bm = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bm)

        // Both speeds use the static speedUnitSetting and speedUnit, so the text follows whatever
        // unit those hold at the moment the job runs.
        val title = "Down: ${SpeedFormatter.formatSpeed(result.download.toFloat(), NetworkSpeedService.speedUnitSetting)} ${NetworkSpeedService.speedUnit}, " +
                "Up: ${SpeedFormatter.formatSpeed(result.upload.toFloat(), NetworkSpeedService.speedUnitSetting)} ${NetworkSpeedService.speedUnit}"

        view.draw(canvas)

        // 3. Intents
        val intentOpen = Intent(service, SplashActivityTQC::class.java).apply {
            action = "ACTION_OPEN_RESULT"
            putExtra("result", result)
        }
        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, so the newest
        // result is the one delivered. The test-again intent shares request code 0 but stays
        // distinct because its action differs.
        val pendingIntent = PendingIntent.getActivity(service, 0, intentOpen, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // 4. Build notification
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later the notification goes to the go_to_app channel, which must
            // already exist or the notification is not shown.
            Notification.Builder(service, "go_to_app")
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(service)
        }

        val intent0 = Intent(service, SplashActivityTQC::class.java).apply {
            action = "ACTION_TEST_AGAIN"
        }
        val pendingTest = PendingIntent.getActivity(service, 0, intent0, PendingIntent.FLAG_IMMUTABLE)

        val intent1 = Intent(service, SplashActivityTQC::class.java).apply {
            action = "ACTION_OPEN_HISTORY"
        }
        val pendingOpen = PendingIntent.getActivity(service, 1, intent1, PendingIntent.FLAG_IMMUTABLE)

        // setPriority has effect only below API 26; from API 26 on, the channel's importance
        // decides. The full-screen intent reuses the open-result pending intent.
        builder.setCategory("result")
            .setSmallIcon(SpeedTestAppTQC.instance.notificationIcon)
            .setContentIntent(pendingIntent)
            .setContentTitle(service.getString(R.string.app_name))
            .setContentText(title)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setStyle(Notification.BigPictureStyle().bigPicture(bm))
            .setPriority(Notification.PRIORITY_HIGH)
            .setFullScreenIntent(pendingIntent, true)
            .addAction(0, service.getString(R.string.txt_test_again), pendingTest)
            .addAction(0, service.getString(R.string.txt_open), pendingOpen)
            .setAutoCancel(true)
            .build()

        service.notificationManager.notify(1458, builder.build())
        return Unit
    }
}
