package unnamed

import android.content.Context
import android.content.pm.PackageManager

/**
 * Reads the distribution channel the package was built for.
 */
object ChannelResolver {
    private const val KEY_CHANNEL = "UMENG_CHANNEL"

    /**
     * The channel in the application's meta-data, or null when the package carries none.
     */
    fun readChannel(context: Context): String? {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString(KEY_CHANNEL)
    }
}
