package tasks

/**
 * Runnable DataLimitNotifier posts on the service handler 500 ms after the limit notice (kind 1).
 * What it did is not in the tree.
 */
class ServiceTask(@JvmField val kind: Int) : Runnable {
    override fun run() {
    }
}
