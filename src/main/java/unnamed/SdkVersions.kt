package unnamed

import android.os.Build

object SdkVersions {
    fun isAtLeastN(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}
