package app.work

import X0.l
import androidx.work.CoroutineWorker

/**
 * Always throws IllegalStateException before notificationBuilder is used.
 */
suspend fun CoroutineWorker.setForegroundCoroutine(notificationBuilder: l) {
  // The worker supplies no foreground info, so the value is never handed over.
  notificationBuilder.b.j(throw IllegalStateException("Not implemented"))
}
