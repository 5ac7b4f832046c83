/*
 * Compares Build.VERSION.SDK_INT against Android P and N; SdkVersions is another name for the same
 * object.
 */
package unnamed

import android.os.Build

object VersionChecks {
    val isAtLeastP: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    fun isAtLeastN(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}

typealias SdkVersions = VersionChecks
