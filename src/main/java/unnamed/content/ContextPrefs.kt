package unnamed.content

import android.content.Context
import android.content.SharedPreferences
import unnamed.preferences

/**
 * The app's default preferences, for the files that read them as `context.prefs` (imported by
 * name, so EncryptionUtils' own `prefs` stays its own).
 */
val Context.prefs: SharedPreferences
    get() = preferences()
