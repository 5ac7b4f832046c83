/*
 * Reads and writes one boolean preference under a fixed key through PrefsUtils; reading gives
 * false until a value has been written.
 */
package unnamed

import android.content.Context

object MainRefreshStore {
    var token: String = "YOUR_APP_ID"

    fun shouldRefreshMain(context: Context): Boolean {
        return PrefsUtils.getPrefs(context).getBoolean(KEY_SHOULD_REFRESH_MAIN, false)
    }

    fun setShouldRefreshMain(context: Context, value: Boolean) {
        PrefsUtils.putBoolean(PrefsUtils.getPrefs(context), KEY_SHOULD_REFRESH_MAIN, value)
    }
}

private const val KEY_SHOULD_REFRESH_MAIN = "should_refresh_main"
