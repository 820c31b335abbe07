/*
 * Hands a()'s result to g.j, or any thrown Throwable to g.k.
 */
package app.work

import X0.p_2
import androidx.work.CoroutineWorker

suspend fun CoroutineWorker.doWorkCoroutine() {
  try {
    val result = a() as p_2
    g.j(result)
  } catch (t: Throwable) {
    g.k(t)
  }
}
