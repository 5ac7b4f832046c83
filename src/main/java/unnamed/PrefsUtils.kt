/*
 * Collects access to the app's default SharedPreferences. All the getters and Context extensions
 * end in getPreferences. Writes go through core-ktx edit, which applies asynchronously (commit is
 * false by default).
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager

/**
 * The app's default SharedPreferences and small helpers on it.
 */
object PrefsUtils {
    fun getPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * This and the next two getters return the same preferences as getPreferences.
     */
    fun getPrefs(context: Context): SharedPreferences = getPreferences(context)

    fun getDefault(context: Context): SharedPreferences = getPreferences(context)

    fun defaultPreferences(context: Context): SharedPreferences = getPreferences(context)

    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean =
        getPreferences(context).getBoolean(key, defValue)

    /**
     * This variant looks up the default preferences itself and then uses the SharedPreferences
     * overload.
     */
    fun putBoolean(context: Context, key: String, value: Boolean) =
        putBoolean(getPreferences(context), key, value)

    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) =
        preferences.edit { putBoolean(key, value) }

    fun putInt(preferences: SharedPreferences, key: String, value: Int) =
        preferences.edit { putInt(key, value) }
}

typealias PrefsHelper = PrefsUtils

fun Context.preferences(): SharedPreferences = PrefsUtils.getPreferences(this)

/**
 * The string stored under [key]; when there is none, [compute]'s value, stored under [key].
 */
fun SharedPreferences.getOrCompute(key: String, compute: () -> String?): String? {
    // When a value is already stored, it returns at once and compute is never called.
    getString(key, null)?.let { return it }
    val value = compute()
    // A null from compute is stored as a removal of the key. The next call therefore runs compute
    // again.
    edit { putString(key, value) }
    return value
}

fun Context.getPrefs(): SharedPreferences = PrefsUtils.getPreferences(this)

/**
 * Top-level form of the same write, for callers that do not go through the object.
 */
fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) =
    PrefsUtils.putBoolean(preferences, key, value)
