package unnamed

import android.os.Build

object SdkChecks {
    /**
     * Android 10 and later save pictures through MediaStore's relative paths.
     */
    fun isAtLeastQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * From Android 7 on, a file written to the gallery folder is also inserted into MediaStore.
     */
    fun needsMediaStoreInsert(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}
