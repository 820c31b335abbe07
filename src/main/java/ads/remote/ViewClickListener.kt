package ads.remote

/**
 * Thrown when the ad config names no configId; shouldSave tells whether stored skip entries were
 * dropped before that.
 */
class ViewClickListener(val shouldSave: Boolean) : Exception("Ad config has no configId")
