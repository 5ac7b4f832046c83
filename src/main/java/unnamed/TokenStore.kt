/*
 * Keeps two optional tokens in SharedPreferences, reading them on each get and writing them on
 * each set. Setting null removes the key rather than storing null, so a later get returns null.
 */
package unnamed

import android.content.SharedPreferences

class TokenStore(
    private val prefs: SharedPreferences,
) {
    var accessToken: String?
        get() = prefs.getString(KEY_ACCESS_TOKEN, null)
        set(value) {
            prefs.edit().apply {
                if (value != null) {
                    putString(KEY_ACCESS_TOKEN, value)
                } else {
                    remove(KEY_ACCESS_TOKEN)
                }
                // apply writes asynchronously: the next get sees the new value at once, but it may
                // not be on disk yet.
                apply()
            }
        }

    var authToken: String?
        get() = prefs.getString(KEY_AUTH_TOKEN, null)
        set(value) {
            prefs.edit().apply {
                if (value != null) {
                    putString(KEY_AUTH_TOKEN, value)
                } else {
                    remove(KEY_AUTH_TOKEN)
                }
                apply()
            }
        }

    companion object {
        private const val KEY_ACCESS_TOKEN = "pref_access_token"
        private const val KEY_AUTH_TOKEN = "auth_token"
    }
}
