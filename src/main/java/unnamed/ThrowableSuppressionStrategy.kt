/*
 * Attaches a suppressed throwable to its cause with Throwable.addSuppressed when the SDK level,
 * read by reflection, is KITKAT or above, or cannot be read. Otherwise it defers to ez0's
 * implementation.
 */
package unnamed

import android.os.Build

open class ThrowableSuppressionStrategy : ez0() {

    override fun a(cause: Throwable, suppressed: Throwable) {
        if (isAtLeastSdk(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(suppressed)
        } else {
            super.a(cause, suppressed)
        }
    }

    protected fun isAtLeastSdk(apiLevel: Int): Boolean {
        val currentApi = BuildVersion.sdkInt
        // A null level counts as new enough. For example, sdkInt 18 against KITKAT (19) returns
        // false, while null returns true.
        return currentApi == null || currentApi >= apiLevel
    }

    /**
     * Reads the Android SDK level by reflection; null when it is unavailable or not positive.
     */
    @Suppress("DEPRECATION")
    private object BuildVersion {
        /**
         * Evaluated once, when BuildVersion is first accessed.
         */
        val sdkInt: Int? = try {
            val buildVersionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = buildVersionClass.getField("SDK_INT")
            when (val sdkIntVal = sdkIntField.get(null)) {
                is Int -> sdkIntVal
                else -> null
            }?.takeIf { it > 0 }
        } catch (e: Throwable) {
            null
        }
    }
}
