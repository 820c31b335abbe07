package ads.remote

/**
 * One entry of a config's frequency list: the config id with its show limit and time window in ms.
 */
data class CancelListener(val id: String, val count: Long, val time: Long)
