package unnamed

import com.mellarel.painterspace.PainterSpace
import com.umeng.commonsdk.UMConfigure

/**
 * What the application offers the screens: analytics once the user has agreed, and the download
 * of a new version.
 */
interface AppInitializer {
    fun downloadApk(url: String)

    fun initUmengChannel()

    /**
     * The same as [initUmengChannel]: analytics has just been allowed.
     */
    fun initAnalytics() = initUmengChannel()

    fun onAnalyticsEnabled() = initUmengChannel()

    companion object {
        /**
         * Tells the analytics SDK that the user agreed to the privacy policy.
         */
        fun init(painterSpace: PainterSpace) {
            UMConfigure.submitPolicyGrantResult(painterSpace, true)
        }
    }
}

typealias AppCallback = AppInitializer

typealias AppEnvironment = DebugConfig

typealias FeatureSwitches = AvatarGlobals
