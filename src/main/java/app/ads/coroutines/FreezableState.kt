package app.ads.coroutines

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A state that freezeAfter marks as frozen once its transform has run.
 */
interface FreezableState {
    val frozen: AtomicBoolean
}
