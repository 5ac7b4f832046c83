package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.collection.ArrayMap

/**
 * The public params every request carries: the user's token (when signed in), this
 * installation's id, the channel and the app version. Built anew for each request, so a token
 * stored later is sent at once.
 */
class HeadersFactory(
    private val context: InstanceProvider<Context>,
    private val preferences: InstanceProvider<SharedPreferences>,
    private val deviceIdStore: InstanceProvider<DeviceIdStore>,
    private val channel: InstanceProvider<String>,
) : InstanceProvider<ArrayMap<String, String>> {

    override fun get(): ArrayMap<String, String> {
        val prefs = preferences.get()
        val tokens = TokenStore(prefs)
        return ArrayMap<String, String>().apply {
            (tokens.accessToken ?: tokens.authToken)?.let { put("apitoken", it) }
            put("deviceid", deviceIdStore.get().deviceId)
            put("channel", prefs.getString("channel", null) ?: channel.get())
            put("version", ApiConfig.VERSION_NAME)
            put("package", context.get().packageName)
        }
    }

    companion object {
        @JvmStatic
        fun create(
            context: InstanceProvider<Context>,
            preferences: InstanceProvider<SharedPreferences>,
            deviceIdStore: InstanceProvider<DeviceIdStore>,
            channel: InstanceProvider<String>,
        ): HeadersFactory = HeadersFactory(context, preferences, deviceIdStore, channel)
    }
}

/**
 * The channel this build names; "unknown" when the build fixes none.
 */
class ChannelFactory : InstanceProvider<String> {
    override fun get(): String = AppSupportInfo().channel ?: "unknown"

    companion object {
        @JvmStatic
        fun create(): ChannelFactory = ChannelFactory()
    }
}
