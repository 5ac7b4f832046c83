package unnamed

import android.content.SharedPreferences
import java.util.UUID

/**
 * An id of this installation, made on first use and kept in the preferences.
 */
fun getDeviceId(preferences: SharedPreferences): String =
    requireNotNull(preferences.getOrCompute("device_id") { UUID.randomUUID().toString() })

class DeviceIdStore(private val preferences: SharedPreferences) {
    val deviceId: String
        get() = getDeviceId(preferences)
}
