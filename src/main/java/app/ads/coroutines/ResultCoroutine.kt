package app.ads.coroutines

/**
 * Wraps [transform] so that the state it returns is marked as frozen once the transform has run.
 */
fun freezeAfter(transform: suspend (FreezableState) -> FreezableState): suspend (FreezableState) -> FreezableState =
    { state ->
        val result = transform(state)
        result.frozen.set(true)
        result
    }
