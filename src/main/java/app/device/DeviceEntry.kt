package app.device

/**
 * One device of the ad test-mode list.
 */
data class DeviceEntry(val deviceId: String)
