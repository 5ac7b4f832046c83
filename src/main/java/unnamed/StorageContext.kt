package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

fun Context.getSafeContext(): Context {
    // Prefer device-protected storage when it is supported and not already in use.
    return if (SdkVersions.isAtLeastN() && !isDeviceProtectedStorage) {
        ContextCompat.createDeviceProtectedStorageContext(this) ?: this
    } else null ?: this
}
